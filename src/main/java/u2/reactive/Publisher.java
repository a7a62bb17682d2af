/*
 * Marker interface for a publisher of T values; it declares no methods.
 */
package u2.reactive;

public interface Publisher<T> {
}
