package com.pubmatic.sdk.common.utility;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.log.POBLog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Helper class to take care of Java timers implementation.
 */
public class TimeoutHandler {

    /**
     * Callback interface.
     */
    public interface OnTimeoutListener {
        /**
         * Called when timer completes its time and onTimeout is called on main thread.
         */
        @MainThread
        void onTimeout();
    }

    @NonNull
    private final OnTimeoutListener listener;

    @Nullable
    private Timer timer;

    public TimeoutHandler(@NonNull OnTimeoutListener listener) {
        this.listener = listener;
    }

    private TimerTask createTimerTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // Timer threads run in the background, so the callback is posted to the main
                // thread to honour the listener's contract.
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onTimeout();
                    }
                });
            }
        };
    }

    /**
     * Starts timeout by creating timer object with the provided timeout time. It first cancels any existing timer
     * instance.
     *
     * @param timeout in milliseconds.
     * @return boolean indicating whether returns timeout started successfully.
     */
    public boolean startTimeout(long timeout) {
        boolean isTimeoutStarted = true;
        try {
            // Any earlier timer is cancelled first, so at most one timer is live per handler.
            cancelTimeout();
            timer = new Timer();
            // A negative timeout throws IllegalArgumentException, which is caught below and
            // reported as false.
            timer.schedule(createTimerTask(), timeout);
        } catch (IllegalArgumentException | IllegalStateException | NullPointerException e) {
            POBLog.debug("POBTimeoutHandler", "Can not start timer task due to %s", e.getMessage());
            // A failed schedule leaves a fresh Timer thread running, so it is cancelled and
            // cleared here.
            cancelTimeout();
            isTimeoutStarted = false;
        }
        return isTimeoutStarted;
    }

    /**
     * Starts repeating timeout by creating a timer object with the provided repetitive time. It first cancels any
     * existing timer instance.
     *
     * @param delay  for first execution, in milliseconds.
     * @param period for subsequent execution, in milliseconds.
     */
    public void startRepeatingTimeout(long delay, long period) {
        try {
            cancelTimeout();
            timer = new Timer();
            // Fixed-rate scheduling fires late runs in quick succession to catch up, so onTimeout
            // may be posted several times in a row; a non-positive period throws and is caught
            // below.
            timer.scheduleAtFixedRate(createTimerTask(), delay, period);
        } catch (IllegalArgumentException | IllegalStateException | NullPointerException e) {
            POBLog.debug("POBTimeoutHandler", "Can not start timer task due to %s", e.getMessage());
            cancelTimeout();
        }
    }

    /**
     * Cancel an existing timeout.
     */
    public void cancelTimeout() {
        if (timer != null) {
            timer.cancel();
            // Purging drops the cancelled task from the queue, and nulling the field lets a later
            // start build a new Timer, since a cancelled one rejects new tasks.
            timer.purge();
            timer = null;
        }
    }
}
