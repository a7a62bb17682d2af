// Stand-in for kotlin.jvm.internal.DefaultConstructorMarker (the marker type of synthetic default-argument constructors).
package r2.j.b;

public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
