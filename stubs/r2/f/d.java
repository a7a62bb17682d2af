// Stand-in for kotlin.collections.CollectionsKt (minified r2.f.d): k = first, n = take, s = toMutableList.
package r2.f;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class d {
    private d() {
    }

    public static <T> T k(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    public static <T> List<T> n(Iterable<? extends T> iterable, int count) {
        return CollectionsKt.take(iterable, count);
    }

    public static <T> List<T> s(Iterable<? extends T> iterable) {
        return CollectionsKt.toMutableList(iterable);
    }
}
