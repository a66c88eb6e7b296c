// Stand-in for the speed tool's entry point (keeps and logs its state; no network; outside code).
package com.lqua.speedlib.api;

import android.app.Activity;
import android.util.Log;

import com.lqua.speedlib.style.CustomSpeedInterface;

public class AiShouYou {
    private static final String TAG = "AiShouYou";
    private static InitConfigCallback config;
    private static CustomSpeedInterface speed;
    private static boolean floating;

    public static void init(Activity activity, InitConfigCallback callback) {
        config = callback;
        Log.d(TAG, "init url=" + callback.getConfigUrl() + " params=" + callback.getParams() + " " + activity);
    }

    public static void setCustomSpeedInterface(CustomSpeedInterface custom) {
        speed = custom;
        Log.d(TAG, "setCustomSpeedInterface maxSpeed=" + custom.maxSpeed() + " stepping=" + custom.stepping()
                + " notice=" + custom.notice());
    }

    public static void showFloatingViewDelay(Activity activity) {
        if (config == null) {
            Log.d(TAG, "showFloatingViewDelay skipped: not initialized");
            return;
        }
        floating = true;
        Log.d(TAG, "showFloatingViewDelay " + activity + " maxSpeed=" + (speed == null ? 1 : speed.maxSpeed()));
    }

    public static void destroyFloatingView() {
        Log.d(TAG, "destroyFloatingView" + (floating ? "" : " (none shown)"));
        floating = false;
    }
}
