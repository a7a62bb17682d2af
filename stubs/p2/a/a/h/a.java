// Stand-in for io.reactivex.rxjava3.schedulers.Schedulers (minified p2.a.a.h.a): field b = the io() scheduler.
package p2.a.a.h;

import io.reactivex.rxjava3.core.Scheduler;

public final class a {
    public static final Scheduler b = io.reactivex.rxjava3.schedulers.Schedulers.io();

    private a() {
    }
}
