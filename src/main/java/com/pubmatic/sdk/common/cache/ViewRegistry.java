package com.pubmatic.sdk.common.cache;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.ad.ActivityHandler;
import com.pubmatic.sdk.common.ad.BackPressListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds {@link View}s registered by ID.
 */
public class ViewRegistry {


    /**
     * Synchronized so single get, put and remove calls may come from different threads; a sequence
     * of calls is not atomic.
     */
    @NonNull
    private Map<Integer, RegisteredView> entries = Collections.synchronizedMap(new HashMap<Integer, RegisteredView>());

    /**
     * Removes and returns an entry from {@link ViewRegistry}
     *
     * @param id an ID of the view wrapper to be removed.
     * @return the entry that was removed; null if no object was associated with the given key.
     */
    @Nullable
    public RegisteredView remove(@NonNull Integer id) {
        // Returns null both for an unknown ID and on a second removal of the same ID.
        return entries.remove(id);
    }

    /**
     * Returns the entry from {@link ViewRegistry} for the id
     * @param id an ID of the view wrapper.
     * @return the entry; null if no object was found with the given key.
     */
    @Nullable
    public RegisteredView getEntry(@NonNull Integer id) {
       return entries.get(id);
    }

    /**
     * Registers a new entry in {@link ViewRegistry}
     * @param id an ID of the  view wrapper.
     * @param registeredView an entry that would be added.
     */
    public void register(@NonNull Integer id, @NonNull RegisteredView registeredView) {
        // An ID already present is overwritten, so the last registration for an ID wins.
        entries.put(id, registeredView);
    }


    // holds the view, its lifecycle handler and an optional back press listener
    public static class RegisteredView {
        @NonNull
        private View view;
        @Nullable
        private BackPressListener backPressListener;
        @NonNull
        private ActivityHandler handler;

        /**
         * Constructor to initialize an instance of class.
         * @param view a {@link View} object.
         * @param handler a {@link ActivityHandler} object to track lifecycle events.
         */
        public RegisteredView(@NonNull View view, @NonNull ActivityHandler handler) {
            this.view = view;
            this.handler = handler;
        }

        @Nullable
        public BackPressListener getBackPressListener() {
            return backPressListener;
        }

        /**
         * Optional and not set by the constructor, so it stays null until assigned.
         */
        public void setBackPressListener(@Nullable BackPressListener backPressListener) {
            this.backPressListener = backPressListener;
        }

        @NonNull
        public View getView() {
            return view;
        }

        @NonNull
        public ActivityHandler getHandler() {
            return handler;
        }
    }
}
