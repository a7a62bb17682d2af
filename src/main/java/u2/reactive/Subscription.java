/*
 * Lets a subscriber request n more items or cancel the subscription.
 */
package u2.reactive;

public interface Subscription {
    void request(long n);

    void cancel();
}
