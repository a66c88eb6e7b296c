/*
 * Writes debug messages and warnings to the Android log under one fixed tag.
 */
package com.weltania.android.utils;

import android.util.Log;

import java.util.Arrays;

public final class BRLogger {
    private static final String TAG = "WeltaNia";

    private BRLogger() {
    }

    /**
     * Formats only when arguments are given; a bad format logs the raw text plus the argument
     * list, e.g. d("%d", "x") logs "%d [x]", and a null format logs "null".
     */
    public static void d(String format, Object... args) {
        String msg = String.valueOf(format);
        if (args != null && args.length > 0) {
            try {
                msg = String.format(msg, args);
            } catch (RuntimeException e) {
                msg = msg + " " + Arrays.toString(args);
            }
        }
        Log.d(TAG, msg);
    }

    public static void w(Throwable throwable) {
        Log.w(TAG, throwable);
    }
}
