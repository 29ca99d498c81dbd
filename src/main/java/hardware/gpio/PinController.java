/*
 * Drives GPIO pins through HandymanService, either as steady low or high outputs or as blinking
 * outputs run on AppState.scheduler. Per-pin state lives in sparse arrays keyed by pin number:
 * levelStates holds 1 for low, 2 for high and 3 for blinking; toggleStates holds the next blink
 * phase; blinkIntervals holds the current period; blinkTasks holds the scheduled job.
 * executeCommand maps command codes to setLevel or startBlink on defaultPin while holding that
 * pin's lock. The constructor chooses pins and locks for box or non-box mode.
 */
package hardware.gpio;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import app.state.AppState;

import app.log.AppLog;

import com.bellaza.q200.main.InvoiceApp;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * GPIO 引脚电平与闪烁控制
 */
public final class PinController {
    /**
     * Static, but the constructor reassigns it in box mode. INSTANCE is built during class
     * initialisation after these two initialisers, so once the class is loaded lockKey and
     * defaultPin read 119 and 14 in box mode, and 9 and 33 otherwise.
     */
    public static int lockKey = 9;
    public static int defaultPin = 33;

    public static final PinController INSTANCE = new PinController();
    public final SparseBooleanArray toggleStates = new SparseBooleanArray();
    public final SparseIntArray levelStates = new SparseIntArray();
    public final SparseIntArray blinkIntervals = new SparseIntArray();
    /**
     * Holds at most one live blink task per pin; cancelBlink removes the entry.
     */
    public final SparseArray<ScheduledFuture<?>> blinkTasks = new SparseArray<>();
    /**
     * Only pins registered by the constructor have locks. executeCommand needs the defaultPin
     * entry, which the constructor always adds.
     */
    public SparseArray<Lock> pinLocks = new SparseArray<>();

    /**
     * 入口:指令执行，锁暂时只锁defaultPin，level区分1、2，blink区分3、4、5
     */
    public final void executeCommand(int level) {
        // Codes: 1 drives low, 2 high, 3 blinks every 600 ms, 4 every 200 ms and 5 every 1200 ms.
        // Any other code takes and releases the lock and does nothing. Each case logs its own
        // exceptions, so the unlock below is reached.
        pinLocks.get(defaultPin).lock();
        switch (level) {
            case 1:
                try {
                    setLevel(defaultPin, false);
                } catch (Exception e) {
                    AppLog.logException(e);
                }
                break;
            case 4:
                try {
                    startBlink(defaultPin, 200);
                } catch (Exception e) {
                    AppLog.logException(e);
                }
                break;
            case 3:
                try {
                    startBlink(defaultPin, 600);
                } catch (Exception e) {
                    AppLog.logException(e);
                }
                break;
            case 5:
                try {
                    startBlink(defaultPin, 1200);
                } catch (Exception e) {
                    AppLog.logException(e);
                }
                break;
            case 2:
                try {
                    setLevel(defaultPin, true);
                } catch (Exception e) {
                    AppLog.logException(e);
                }
                break;
        }
        pinLocks.get(defaultPin).unlock();
    }
    public PinController() {
        if (InvoiceApp.isBoxMode()) {
            // Box mode first calls setGpioDirection with 1 on pins 28, 122, 123 and 17, then
            // switches the lock key and default pin.
            HandymanService.getInstance().setGpioDirection(28L, 1L);
            HandymanService.getInstance().setGpioDirection(122L, 1L);
            HandymanService.getInstance().setGpioDirection(123L, 1L);
            HandymanService.getInstance().setGpioDirection(17L, 1L);
            this.lockKey = 119;
            this.defaultPin = 14;
            pinLocks.put(32, new ReentrantLock());
            pinLocks.put(30, new ReentrantLock());
            pinLocks.put(27, new ReentrantLock());
            pinLocks.put(26, new ReentrantLock());
            pinLocks.put(93, new ReentrantLock());
            pinLocks.put(36, new ReentrantLock());
        } else {
            pinLocks.put(37, new ReentrantLock());
        }
        // Registered last, so these locks follow whichever lockKey and defaultPin the mode chose.
        pinLocks.put(lockKey, new ReentrantLock());
        pinLocks.put(defaultPin, new ReentrantLock());
    }
    public final void startBlink(int pin, final int interval) {
        if (InvoiceApp.ISKDB) {
            return;
        }
        // A repeat request for the same pin and interval is ignored, so the running task keeps its
        // phase instead of restarting.
        if (levelStates.get(pin) == 3 && blinkIntervals.get(pin) == interval) {
            return;
        }
        // The state is set to 3 before the old task is cancelled, and the interval is stored for
        // the check above.
        levelStates.put(pin, 3);
        cancelBlink(pin);

        blinkIntervals.put(pin, interval);
        // Fixed-delay scheduling with zero initial delay: the first tick runs at once, and each
        // later tick starts interval milliseconds after the previous one ends.
        ScheduledFuture<?> task = AppState.scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // toggleStates defaults to false, so the first tick writes 0 and flips the phase.
                // A 600 ms blink then writes 0, 1, 0 and so on, 600 ms apart.
                if (toggleStates.get(pin)) {
                    HandymanService.getInstance().setGpioDirection(pin, 1);
                    toggleStates.put(pin, false);
                } else {
                    HandymanService.getInstance().setGpioDirection(pin, 0);
                    toggleStates.put(pin, true);
                }
                // If setLevel changed the state while a tick was running, the steady level is
                // written again so the tick does not leave the blink value on the pin.
                if (levelStates.get(pin) == 2) {
                    HandymanService.getInstance().setGpioDirection(pin, 1);
                } else if (levelStates.get(pin) == 1) {
                    HandymanService.getInstance().setGpioDirection(pin, 0);
                }
            }
        }, 0, interval, TimeUnit.MILLISECONDS);
        blinkTasks.put(pin, task);
    }
    public final void cancelBlink(int pin) {
        ScheduledFuture<?> task = blinkTasks.get(pin);
        if (task != null) {
            // cancel(true) may interrupt a running tick. The entry is removed so a later call
            // finds no task.
            task.cancel(true);
            blinkTasks.remove(pin);
        }
    }
    public final void setLevel(int pin, boolean high) {
        if (InvoiceApp.ISKDB) {
            return;
        }
        // Pin 37 is ignored in box mode.
        if (InvoiceApp.isBoxMode() && pin == 37) {
            return;
        }
        // A request matching the stored state returns early. Otherwise the state is recorded
        // first, any blink is cancelled, and the pin is written with 1 for high or 0 for low.
        if (high) {
            if (levelStates.get(pin) == 2) {
                return;
            }
            levelStates.put(pin, 2);
            cancelBlink(pin);
            HandymanService.getInstance().setGpioDirection(pin, 1);
        } else {
            if (levelStates.get(pin) == 1) {
                return;
            }
            levelStates.put(pin, 1);
            cancelBlink(pin);
            HandymanService.getInstance().setGpioDirection(pin, 0);
        }
    }
}
