/*
 * Final class with no members; it cannot be subclassed or extended.
 */
package u2.d.a.placeholder;

public final class PlaceholderType {
}
