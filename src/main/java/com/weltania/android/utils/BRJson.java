/*
 * Turns any object into JSON text through one shared Gson instance, which Gson allows across
 * threads.
 */
package com.weltania.android.utils;

import com.google.gson.Gson;

public final class BRJson {
    private static final Gson GSON = new Gson();

    private BRJson() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
