/*
 * Wraps a WeakReference set once in the constructor; its referent can be cleared by garbage
 * collection, so ref.get() may return null.
 */
package u2.c.cache;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class WeakRefHolder<T> {
    @NotNull
    public final WeakReference<T> ref;

    public WeakRefHolder(@NotNull WeakReference<T> weakRef) {
        Intrinsics.f(weakRef, "weakRef");
        this.ref = weakRef;
    }
}
