/*
 * Keeps native time values current by running a task on a one-thread scheduler that reads the
 * current instant and passes its calendar fields, once in UTC and once in the device's default
 * zone, to TimeLocationJniLib under a core id. start and finish take a shared lock around the
 * scheduler and the task handle. finish cancels the task and shuts the scheduler down; a later
 * start builds a new scheduler. The period between runs comes from the Mode given to the
 * constructor, BY_MINUTE by default.
 */
package ru.alnelio.kv.livewall.time;

import android.util.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import ru.alnelio.kv.livewall.SubSystem;
import ru.alnelio.kv.livewall.TimeLocationJniLib;

public class TimeProvider implements SubSystem {
    public static final long TIMER_START_DELAY = 0;

    /**
     * Each mode's value is the period between updates in milliseconds: BY_MINUTE gives 60*1000 =
     * 60000 ms, and FPS_60 gives 16 ms, about 62 updates a second.
     */
    public enum Mode {
        FPS_60(16), BY_SECOND(1000), BY_MINUTE(60*1000), BY_HALF_HOUR(30*60*1000);

        long delayMilliSecs;
        Mode(long delayMilliSecs) {
            this.delayMilliSecs = delayMilliSecs;
        }
    }
    private Mode mode;

    /**
     * Makes start and finish exclusive, so the scheduler, handle and updater are never changed by
     * both at once.
     */
    private ReentrantLock lock = new ReentrantLock();
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    private ScheduledFuture<?> timerUpdaterHandle;
    TimerUpdater updater;

    public TimeProvider() {
        mode = Mode.BY_MINUTE;
    }

    public TimeProvider(Mode mode) {
        this.mode = mode;
    }

    private static class TimerUpdater implements Runnable {
        final Calendar calendarUtc = Calendar.getInstance();
        /**
         * This calendar keeps the default time zone current when the updater is built.
         */
        final Calendar calendarLocal = Calendar.getInstance();
        private final int coreId;

        private TimerUpdater(int coreId) {
            this.coreId = coreId;
            calendarUtc.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void run(){
            // One Date feeds both passes, so the UTC and local values describe the same instant.
            Date currentDate = new Date();

            Log.d("tengine_TimeSystem", "Updating time for core: " + coreId);

            passUtcValue(currentDate);
            passLocalValue(currentDate);
        }

        public void passUtcValue(Date currentDate) {
            calendarUtc.setTime(currentDate);

            // Calendar.MONTH is zero-based, so January reaches the native side as 0.
            TimeLocationJniLib.setTime(coreId,
                    calendarUtc.get(Calendar.YEAR),
                    calendarUtc.get(Calendar.MONTH),
                    calendarUtc.get(Calendar.DAY_OF_MONTH),
                    calendarUtc.get(Calendar.HOUR_OF_DAY),
                    calendarUtc.get(Calendar.MINUTE),
                    calendarUtc.get(Calendar.SECOND),
                    calendarUtc.get(Calendar.MILLISECOND));

            Log.d("tengine_TimeSystem", "Updating UTC: " + calendarUtc.getTime());
        }

        public void passLocalValue(Date currentDate) {
            calendarLocal.setTime(currentDate);
            TimeLocationJniLib.setTimeLocal(coreId,
                    calendarLocal.get(Calendar.YEAR),
                    calendarLocal.get(Calendar.MONTH),
                    calendarLocal.get(Calendar.DAY_OF_MONTH),
                    calendarLocal.get(Calendar.HOUR_OF_DAY),
                    calendarLocal.get(Calendar.MINUTE),
                    calendarLocal.get(Calendar.SECOND),
                    calendarLocal.get(Calendar.MILLISECOND));

            Log.d("tengine_TimeSystem", "Updating Local: " + calendarLocal.getTime());
        }
    }

    @Override
    public void start(int coreId) {
        lock.lock();
        try {
            // When a task is already active, only this field changes; the scheduled task keeps
            // running the updater and core id it was given.
            updater = new TimerUpdater(coreId);

            // A null handle means no start yet, and a cancelled one means finish ran; only then is
            // a task scheduled.
            if(timerUpdaterHandle == null || timerUpdaterHandle.isCancelled()) {
                Log.d("tengine_TimeSystem", "Starting time sub-system");
                // finish shuts the scheduler down, and a shut-down executor rejects new tasks, so
                // a fresh one is made.
                if(scheduler.isShutdown()) {
                    scheduler = Executors.newScheduledThreadPool(1);
                }
                // With a delay of 0 the first update runs at once; fixed-rate runs never overlap
                // on the single thread.
                timerUpdaterHandle = scheduler.scheduleAtFixedRate(updater, TIMER_START_DELAY, mode.delayMilliSecs, TimeUnit.MILLISECONDS);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void finish() {
        lock.lock();
        try {
            // Without this check, a finish before any start would dereference a null handle.
            if(timerUpdaterHandle != null && !timerUpdaterHandle.isCancelled()) {
                Log.d("tengine_TimeSystem", "Finishing time sub-system");
                // After cancelling, isCancelled turns true, which lets a later start schedule
                // again on a new scheduler; passing true may interrupt an update in progress.
                // Shutting the scheduler down ends its worker thread.
                timerUpdaterHandle.cancel(true);
                scheduler.shutdown();
            }
        } finally {
            lock.unlock();
        }
    }
}
