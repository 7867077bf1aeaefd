/*
 * Loads named shared preferences away from the calling thread: each request wraps the read in a
 * task, runs it on a single worker thread and returns a future the caller can block on for the
 * result. Because there is only one worker, loads run one at a time in the order they were
 * submitted.
 */
package com.common.newstatistic;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

class PreferencesProvider {
    private final Executor executor = Executors.newSingleThreadExecutor();

    public PreferencesProvider() {
    }

    public Future<SharedPreferences> loadPreferences(Context context, String name) {
        PrefsLoadTask prefsTask = new PrefsLoadTask(context, name);
        FutureTask<SharedPreferences> prefsFuture = new FutureTask<>(prefsTask);
        this.executor.execute(prefsFuture);
        return prefsFuture;
    }

    private static class PrefsLoadTask implements Callable<SharedPreferences> {
        private final Context context;
        private final String prefsName;

        public PrefsLoadTask(Context context, String prefsName) {
            this.context = context;
            this.prefsName = prefsName;
        }

        @Override
        public SharedPreferences call() {
            // Mode 0 opens the file in private mode.
            return this.context.getSharedPreferences(this.prefsName, 0);
        }
    }
}
