// Stand-in for a renamed io.reactivex.rxjava3.schedulers.Schedulers: IO = the io() scheduler.
package rx.reactive.core.schedulers;

import io.reactivex.rxjava3.core.Scheduler;

public final class IoScheduler {
    public static final Scheduler IO = io.reactivex.rxjava3.schedulers.Schedulers.io();

    private IoScheduler() {
    }
}
