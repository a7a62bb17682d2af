/*
 * Abstract root type with no members, extended by ExtType and ImplType.
 */
package u2.d.a.core;

public abstract class BaseType {
}
