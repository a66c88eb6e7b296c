/*
 * Shows a short toast from any thread by posting to the main looper. ContextHolder's context is
 * read when the task runs, not at call time.
 */
package com.obvadex.union.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    public static void show(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ContextHolder.get(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
