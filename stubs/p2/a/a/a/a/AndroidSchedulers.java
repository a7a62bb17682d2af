// Stand-in for io.reactivex.rxjava3.android.schedulers.AndroidSchedulers under the package p2.a.a.a.a.
package p2.a.a.a.a;

import io.reactivex.rxjava3.core.Scheduler;

public final class AndroidSchedulers {
    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
    }
}
