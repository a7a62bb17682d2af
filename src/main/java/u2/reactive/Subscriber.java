/*
 * Callback contract for receiving a subscription, items, an error or completion.
 */
package u2.reactive;

public interface Subscriber<T> {
    void onSubscribe(Subscription s);

    void onNext(T t);

    void onError(Throwable t);

    void onComplete();
}
