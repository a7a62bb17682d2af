// Stand-in for io.reactivex.rxjava3.android.schedulers.AndroidSchedulers (minified p2.a.a.a.a.a): b() = mainThread().
package p2.a.a.a.a;

import io.reactivex.rxjava3.core.Scheduler;

public final class a {
    private a() {
    }

    public static Scheduler b() {
        return io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread();
    }
}
