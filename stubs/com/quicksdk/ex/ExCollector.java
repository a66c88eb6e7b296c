// Stand-in for the QuickSDK host's error collector (outside code; not rebuilt).
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {
    public static void reportError(Throwable error, ExNode node) {
        Log.e("QuickSDK", "reportError " + node, error);
    }
}
