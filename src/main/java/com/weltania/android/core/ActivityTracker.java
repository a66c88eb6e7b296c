/*
 * Remembers the last activity handed in, through a weak reference so a finished screen can still
 * be collected; WeltaNiaApi attaches it to the channel before each call.
 */
package com.weltania.android.core;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityTracker {
    private static WeakReference<Activity> current = new WeakReference<Activity>(null);

    private ActivityTracker() {
    }

    public static Activity getCurrentActivity() {
        return current.get();
    }

    public static void setCurrentActivity(Activity activity) {
        current = new WeakReference<Activity>(activity);
    }

    /**
     * Clears only when the given activity is still the current one, so a late clear from an older
     * screen leaves a newer one in place.
     */
    public static void clear(Activity activity) {
        if (current.get() == activity) {
            current = new WeakReference<Activity>(null);
        }
    }
}
