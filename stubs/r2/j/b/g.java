// Stand-in for kotlin.jvm.internal.Intrinsics under its short minified name r2.j.b.g: the same members as r2.j.b.Intrinsics.
package r2.j.b;

public final class g extends Intrinsics {
    private g() {
    }
}
