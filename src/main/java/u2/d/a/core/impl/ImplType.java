/*
 * Concrete subclass of BaseType that adds no members of its own.
 */
package u2.d.a.core.impl;

import u2.d.a.core.BaseType;

public class ImplType extends BaseType {
}
