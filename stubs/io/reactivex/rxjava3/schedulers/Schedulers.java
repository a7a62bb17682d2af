// Stand-in for io.reactivex.rxjava3.schedulers.Schedulers (RxJava 3.1.8): the library's members on its internal schedulers, plus the minified field b = io().
package io.reactivex.rxjava3.schedulers;

import java.util.Objects;
import java.util.concurrent.Executor;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;
import io.reactivex.rxjava3.internal.schedulers.ExecutorScheduler;
import io.reactivex.rxjava3.internal.schedulers.IoScheduler;
import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;
import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * b, which RxJava's Schedulers lacks, reads io() once when the class loads, so an IO scheduler
 * hook set later through RxJavaPlugins changes what io() returns but not b.
 */
public final class Schedulers {
    static final Scheduler SINGLE = RxJavaPlugins.initSingleScheduler(() -> new SingleScheduler());

    static final Scheduler COMPUTATION = RxJavaPlugins.initComputationScheduler(() -> new ComputationScheduler());

    static final Scheduler IO = RxJavaPlugins.initIoScheduler(() -> new IoScheduler());

    static final Scheduler TRAMPOLINE = TrampolineScheduler.instance();

    static final Scheduler NEW_THREAD = RxJavaPlugins.initNewThreadScheduler(() -> new NewThreadScheduler());

    /** Minified name: the io() scheduler. */
    public static final Scheduler b = io();

    private Schedulers() {
        throw new IllegalStateException("No instances!");
    }

    public static Scheduler computation() {
        return RxJavaPlugins.onComputationScheduler(COMPUTATION);
    }

    public static Scheduler io() {
        return RxJavaPlugins.onIoScheduler(IO);
    }

    public static Scheduler trampoline() {
        return TRAMPOLINE;
    }

    public static Scheduler newThread() {
        return RxJavaPlugins.onNewThreadScheduler(NEW_THREAD);
    }

    public static Scheduler single() {
        return RxJavaPlugins.onSingleScheduler(SINGLE);
    }

    public static Scheduler from(Executor executor) {
        return from(executor, false, false);
    }

    public static Scheduler from(Executor executor, boolean interruptibleWorker) {
        return from(executor, interruptibleWorker, false);
    }

    public static Scheduler from(Executor executor, boolean interruptibleWorker, boolean fair) {
        Objects.requireNonNull(executor, "executor is null");
        return new ExecutorScheduler(executor, interruptibleWorker, fair);
    }

    public static void shutdown() {
        computation().shutdown();
        io().shutdown();
        newThread().shutdown();
        single().shutdown();
        trampoline().shutdown();
    }

    public static void start() {
        computation().start();
        io().start();
        newThread().start();
        single().start();
        trampoline().start();
    }
}
