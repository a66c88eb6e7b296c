/*
 * Thin wrapper over android.util.Log. log and debug write under the fixed egsdk tag at info and
 * debug level, and logTagged writes at info level under a caller's tag.
 */
package com.obvadex.union.util;

import android.util.Log;

public class EgLog {

    private static final String TAG = "egsdk";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void logTagged(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
