/*
 * Schedules Runnables on Workers that subclasses supply through createWorker. Direct scheduling
 * creates a fresh worker for each call and returns a wrapper whose disposal disposes that worker:
 * ScheduledRunnable for single runs and DisposableTask for periodic ones.
 * Worker.schedulePeriodically builds repetition on scheduleAt. Each PeriodicTask run reschedules
 * itself and stores the new handle in a shared SequentialDisposable, so disposing the returned
 * handle stops the next run. Clock jumps larger than DRIFT_TOLERANCE_NANOS rebase the schedule.
 */
package reactive;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.disposables.SequentialDisposable;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.schedulers.NewThreadWorker;

public abstract class Scheduler {
    /**
     * The system property rx2.scheduler.drift-tolerance is read in minutes with a default of 15,
     * so the default tolerance is 900,000,000,000 ns.
     */
    public static final long DRIFT_TOLERANCE_NANOS = TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15));

    public Disposable scheduleDirect(Runnable run) {
        return schedule(run);
    }

    public Disposable schedule(Runnable run) {
        final Worker w = createWorker();

        // The task is tied to its worker: after it runs, or when the caller disposes it, that
        // worker is released and not reused.
        final ScheduledRunnable task = new ScheduledRunnable(run, w);

        w.scheduleAt(task, 0L, TimeUnit.NANOSECONDS);

        return task;
    }

    public abstract Worker createWorker();

    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        final Worker w = createWorker();

        final DisposableTask periodicTask = new DisposableTask(run, w);

        Disposable d = w.schedulePeriodically(periodicTask, initialDelay, period, unit);
        if (d == EmptyDisposable.INSTANCE) {
            // the worker rejected the periodic task
            return d;
        }

        // Returning the task rather than d means disposing it sets the disposed flag and disposes
        // the worker, which ends the periodic chain.
        return periodicTask;
    }

    public static final class ScheduledRunnable implements Disposable, Runnable {
        public final Runnable action;
        public final Worker worker;
        public Thread runner;

        public ScheduledRunnable(Runnable action, Worker worker) {
            this.action = action;
            this.worker = worker;
        }

        @Override
        public final void run() {
            // Recording runner lets dispose tell whether it is being called from the task's own
            // thread.
            runner = Thread.currentThread();
            try {
                action.run();
            } finally {
                // The worker is disposed after the run even when action throws.
                dispose();
                runner = null;
            }
        }

        @Override
        public final void dispose() {
            // On its own thread, a NewThreadWorker is shut down rather than disposed. In RxJava
            // its dispose calls shutdownNow, which would interrupt the thread still executing this
            // run.
            if (runner == Thread.currentThread() && (Object) worker instanceof NewThreadWorker) {
                NewThreadWorker pool = (NewThreadWorker) (Object) worker;
                pool.shutdown();
            } else {
                worker.dispose();
            }
        }

        @Override
        public final boolean isDisposed() {
            // This delegates to the worker; the class keeps no separate flag.
            return worker.isDisposed();
        }
    }

    public static final class DisposableTask implements Disposable, Runnable {

        public final Runnable action;
        public final Worker worker;
        public volatile boolean disposed;

        public DisposableTask(Runnable action, Worker worker) {
            this.action = action;
            this.worker = worker;
        }

        @Override
        public final void dispose() {
            disposed = true;
            worker.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return disposed;
        }

        @Override
        public final void run() {
            // A disposed task skips its action. The flag is volatile, so a dispose from another
            // thread is seen here.
            if (!disposed) {
                try {
                    action.run();
                } catch (Throwable e) {
                    // Fatal errors are rethrown at once. Otherwise the worker is disposed so no
                    // later period runs, and the failure is rethrown, wrapped first if it is a
                    // checked exception.
                    Exceptions.throwIfFatal(e);
                    worker.dispose();
                    throw ExceptionHelper.wrapOrThrow(e);
                }
            }
        }
    }

    public abstract static class Worker implements Disposable {
        public final long now(TimeUnit unit) {
            // Time comes from the wall clock at millisecond resolution. For example, 1500 ms read
            // in nanoseconds gives 1,500,000,000, so the last six digits are always zero.
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        public Disposable schedule(Runnable run) {
            return scheduleAt(run, 0, TimeUnit.NANOSECONDS);
        }

        public final Disposable schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit) {

            final SequentialDisposable first = new SequentialDisposable();

            // The caller gets sd, which first holds first. first then receives the handle of the
            // initial run, and each PeriodicTask run swaps sd's content for the handle of the next
            // run.
            final SequentialDisposable sd = new SequentialDisposable(first);

            final long periodInNanoseconds = unit.toNanos(period);

            final long firstNowNanoseconds = now(TimeUnit.NANOSECONDS);

            // This is the absolute start time; each regular tick is startInNanoseconds plus count
            // periods.
            final long firstStartInNanoseconds = firstNowNanoseconds + unit.toNanos(initialDelay);

            PeriodicTask periodicTask;
            periodicTask = new PeriodicTask(firstStartInNanoseconds, run, firstNowNanoseconds, sd, periodInNanoseconds);

            Disposable d = scheduleAt(periodicTask, initialDelay, unit);
            // If the worker rejects the first run, its rejection handle is returned and nothing
            // repeats.
            if (d == EmptyDisposable.INSTANCE) {
                return d;
            }

            DisposableHelper.replace(first, d);

            return sd;
        }

        public abstract Disposable scheduleAt(Runnable run, long delay, TimeUnit unit);

        public final class PeriodicTask implements Runnable {

            public final Runnable action;

            public final SequentialDisposable sequential;

            public final long periodInNanoseconds;

            public long lastNowNanoseconds;

            public long startInNanoseconds;

            /**
             * Counts completed runs; it is incremented before each next tick is computed.
             */
            public long count;

            public PeriodicTask(long firstStartInNanoseconds, Runnable action, long firstNowNanoseconds, SequentialDisposable sequential, long periodInNanoseconds) {
                this.action = action;
                this.sequential = sequential;
                this.periodInNanoseconds = periodInNanoseconds;
                this.lastNowNanoseconds = firstNowNanoseconds;
                this.startInNanoseconds = firstStartInNanoseconds;
            }

            @Override
            public final void run() {
                // The action runs first. If it throws, the exception leaves run and nothing is
                // rescheduled.
                action.run();

                if (!sequential.isDisposed()) {

                    Worker w = Worker.this;

                    long nextTick;

                    long nowNanoseconds = w.now(TimeUnit.NANOSECONDS);

                    // If the clock moved in a direction quite a bit, rebase the repetition period
                    if (Scheduler.DRIFT_TOLERANCE_NANOS + nowNanoseconds < lastNowNanoseconds ||
                            nowNanoseconds >= lastNowNanoseconds + periodInNanoseconds + DRIFT_TOLERANCE_NANOS) {
                        // Clock-jump case: with period 10 s, lastNow 10 s and now 3610 s, 3610 ≥
                        // 10+10+900, so nextTick is 3620. With count now 2, the start becomes
                        // 3620−20 = 3600.
                        nextTick = nowNanoseconds + periodInNanoseconds;
                        /*
						 * Shift the start point back by the drift as if the whole thing
						 * started count periods ago.
						 */
                        startInNanoseconds = nextTick - (periodInNanoseconds * (++count));
                    } else {
                        // Regular case: with start 0 and period 10 s, the second run sets count to
                        // 2 and nextTick to 20 s however late that run was, so lateness does not
                        // build up.
                        nextTick = startInNanoseconds + (++count * periodInNanoseconds);
                    }
                    lastNowNanoseconds = nowNanoseconds;

                    // The delay is measured from now; for example, now 13 s and nextTick 20 s give
                    // a delay of 7 s.
                    long delay = nextTick - nowNanoseconds;
                    DisposableHelper.replace(sequential, w.scheduleAt(this, delay, TimeUnit.NANOSECONDS));
                }

            }
        }
    }
}
