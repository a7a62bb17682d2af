// Stand-in for a renamed io.reactivex.rxjava3.android.schedulers.AndroidSchedulers: mainThread().
package rx.reactive.core.android.schedulers;

import io.reactivex.rxjava3.core.Scheduler;

public final class MainThreadScheduler {
    private MainThreadScheduler() {
    }

    public static Scheduler mainThread() {
        return io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
    }
}
