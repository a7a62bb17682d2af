// Stand-in for kotlin.Unit under the short minified name r2.d; a = the single instance.
package r2;

public final class d {
    public static final d a = new d();

    private d() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
