/*
 * Process-wide static slot for one Context; get returns null until init has stored one.
 */
package com.obvadex.union.util;

import android.content.Context;

public class ContextHolder {

    private static Context context;

    public static void init(Context context) {
        ContextHolder.context = context;
    }

    public static Context get() {
        return context;
    }
}
