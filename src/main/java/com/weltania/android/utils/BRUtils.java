/*
 * Static helpers built around an Application stored by init(), which must run first:
 * getApplication, getAppName, longToast and ConfigHolder's asset read all depend on it. Work meant
 * for the main thread is posted through a Handler on the main looper. Worker wraps such work so
 * any throwable is logged instead of escaping to the looper. toGameMain starts the activity named
 * in the config and closes the current one.
 */
package com.weltania.android.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.weltania.android.core.ConfigHolder;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class BRUtils {
    private static Application application;

    private BRUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Null, "", an empty collection or map, and new int[0] all count as empty; any other object,
     * including the number 0, does not.
     */
    public static boolean isEmpty(Object value) {
        if (value == null) return true;
        if (value instanceof CharSequence) return ((CharSequence) value).length() == 0;
        if (value instanceof Collection) return ((Collection<?>) value).isEmpty();
        if (value instanceof Map) return ((Map<?, ?>) value).isEmpty();
        if (value.getClass().isArray()) return Array.getLength(value) == 0;
        return false;
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    /**
     * Trims before parsing, so " 42 " gives 42; null, "" and "4.2" all throw inside the try and
     * give 0.
     */
    public static int fmtInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static String getAppName() {
        try {
            // Any failure, including init() not having run, gives "" instead of an exception.
            return String.valueOf(application.getApplicationInfo().loadLabel(application.getPackageManager()));
        } catch (Throwable throwable) {
            BRLogger.w(throwable);
            return "";
        }
    }

    public static void runDelayed(Worker worker, long delayMillis) {
        // The worker runs on the main thread after at least the delay, whichever thread calls
        // this.
        new Handler(Looper.getMainLooper()).postDelayed(worker, delayMillis);
    }

    public static void mainThread(Worker worker) {
        // On the main thread the work runs at once, before this returns; elsewhere it is queued
        // and this returns immediately.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            worker.run();
        } else {
            new Handler(Looper.getMainLooper()).post(worker);
        }
    }

    public static void longToast(final String msg) {
        mainThread(new Worker() {
            @Override
            protected void onRunning() {
                Toast.makeText(application.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void toGameMain(Activity activity) {
        // With no "gameMain" key the class name is "", so starting the activity fails and is only
        // logged.
        String gameMain = ConfigHolder.getString(null, "gameMain", "");
        BRLogger.d("toGameMain %s", gameMain);
        try {
            Intent intent = new Intent();
            intent.setClassName(activity, gameMain);
            // Copies the launching intent's extras so parameters given to this screen reach the
            // game activity.
            if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
                intent.putExtras(activity.getIntent().getExtras());
            }
            activity.startActivity(intent);
        } catch (Throwable throwable) {
            BRLogger.w(throwable);
        }
        // Runs even when the launch failed, so the current screen closes either way.
        activity.finish();
    }

    /**
     * Subclasses put their work in onRunning; run() catches every throwable and logs it, so a
     * failure never stops the main looper.
     */
    public abstract static class Worker implements Runnable {
        protected abstract void onRunning() throws Throwable;

        @Override
        public void run() {
            try {
                onRunning();
            } catch (Throwable throwable) {
                BRLogger.w(throwable);
            }
        }
    }
}
