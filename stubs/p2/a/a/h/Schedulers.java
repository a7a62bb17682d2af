// Stand-in for io.reactivex.rxjava3.schedulers.Schedulers under the package p2.a.a.h: field b = the io() scheduler.
package p2.a.a.h;

import io.reactivex.rxjava3.core.Scheduler;

public final class Schedulers {
    public static final Scheduler b = io.reactivex.rxjava3.schedulers.Schedulers.io();

    private Schedulers() {
    }
}
