/*
 * Sets the application up in onCreate. It initialises BRUtils and ConfigHolder, logs the channel,
 * registers activity lifecycle callbacks, then initialises BRDevtool. Each callback updates
 * ActivityTracker and passes the event to the lifecycle listeners of the channel ConfigHolder
 * holds, and onConfigurationChanged passes its event on the same way. Listeners are looked up on
 * every event, so a channel set after onCreate still receives later events, and nothing is called
 * while there is no channel.
 */
package com.weltania.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.weltania.android.core.ActivityTracker;
import com.weltania.android.core.ConfigHolder;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.platform.WeltaNiaChannel;
import com.weltania.android.utils.BRDevtool;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BRApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BRUtils.init(this);
        // ConfigHolder must be initialised before the callbacks are registered, because every
        // dispatch reads the channel through it.
        ConfigHolder.init();
        BRLogger.d("WeltaNia channel %s", ConfigHolder.getChannel());

        // the proxy is never attached by Android: track the real application's activities
        Context context = getApplicationContext();
        // When the application context is a different Application object, the callbacks are
        // registered on it; otherwise they are registered on this one.
        Application app = context instanceof Application ? (Application) context : this;
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Created, started and resumed set the tracker before the listeners run, so a
                // listener already sees this activity as current.
                ActivityTracker.setCurrentActivity(activity);
                for (BRLifecycleListener l : listeners()) l.onActivityCreated(activity, savedInstanceState);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                ActivityTracker.setCurrentActivity(activity);
                for (BRLifecycleListener l : listeners()) l.onActivityStarted(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityTracker.setCurrentActivity(activity);
                for (BRLifecycleListener l : listeners()) l.onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Paused, stopped and save-state leave the tracker unchanged and only notify the
                // listeners.
                for (BRLifecycleListener l : listeners()) l.onActivityPaused(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                for (BRLifecycleListener l : listeners()) l.onActivityStopped(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                for (BRLifecycleListener l : listeners()) l.onActivitySaveInstanceState(activity, outState);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (BRLifecycleListener l : listeners()) l.onActivityDestroyed(activity);
                // The tracker is cleared after the listeners run, so during their destroy handling
                // it still holds what it held before.
                ActivityTracker.clear(activity);
            }
        });

        BRDevtool.init(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (BRLifecycleListener l : listeners()) l.onConfiguration(newConfig);
    }

    private static List<BRLifecycleListener> listeners() {
        WeltaNiaChannel channel = ConfigHolder.getChannel();
        if (channel == null) return Collections.emptyList();
        // A copy is iterated, so a listener that changes the channel's list during dispatch does
        // not disturb the loop.
        return new ArrayList<BRLifecycleListener>(channel.getLifecycleListeners());
    }
}
