// Stand-in for kotlin.Unit under the minified name r2.Unit; a = the single instance (prints as kotlin.Unit does).
package r2;

public final class Unit {
    public static final Unit a = new Unit();

    private Unit() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
