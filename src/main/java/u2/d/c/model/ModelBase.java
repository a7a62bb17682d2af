/*
 * Public, non-final class with no members, open to subclassing.
 */
package u2.d.c.model;

public class ModelBase {
}
