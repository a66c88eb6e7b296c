// Stand-in for the QuickSDK host's plugin hook (outside code; not rebuilt).
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public void callPlugin(Activity activity, int type, Object... params) {
        Log.d("QuickSDK", "callPlugin " + type + " " + Arrays.toString(params) + " " + activity);
    }
}
