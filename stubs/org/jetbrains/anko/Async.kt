// Stand-in for Anko's async helpers (org.jetbrains.anko AsyncKt): doAsync runs a task on a background thread; uiThread runs code on the main thread while the receiver is still alive.
@file:JvmName("AsyncKt")

package org.jetbrains.anko

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** Holds the receiver weakly, so a finished screen is not kept alive by its background task. */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val executor: ExecutorService = Executors.newCachedThreadPool()
private val mainHandler = Handler(Looper.getMainLooper())

/** Runs f with the receiver on the main thread; false (and nothing runs) once the receiver is gone. */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    /**
     * Anko's uiThread checks only that the receiver is still referenced; these finishing and
     * detached checks are extra.
     */
    if (ref is Activity && ref.isFinishing) return false
    if (ref is Fragment && (ref.isDetached || ref.activity?.isFinishing != false)) return false
    if (Looper.myLooper() == Looper.getMainLooper()) {
        f(ref)
    } else {
        mainHandler.post { f(ref) }
    }
    return true
}

/** Runs task on a background thread; an exception goes to exceptionHandler when given. */
fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = null,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return executor.submit<Unit> {
        try {
            context.task()
        } catch (thrown: Throwable) {
            // With no handler the throwable ends up in the Future; Anko's default handler prints
            // it instead.
            exceptionHandler?.invoke(thrown) ?: throw thrown
        }
    }
}

/** Java entry matching the compiled default-argument form: bit 0 of mask set means "no exception handler". */
@JvmName("a")
fun <T> doAsyncFromJava(
    receiver: T,
    exceptionHandler: ((Throwable) -> Unit)?,
    task: (AnkoAsyncContext<T>) -> Unit,
    mask: Int
): Future<Unit> = receiver.doAsync(if (mask and 1 != 0) null else exceptionHandler, task)
