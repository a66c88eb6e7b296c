/*
 * Static helpers that connect callers to the union SDK's shared state. Payment goes to the active
 * plugin held by SdkState, and the channel id comes from the current plugin. The login and
 * start-up hooks record SdkState values or log them. hasReadPhoneStatePermission reads the Context
 * that init stores in ContextHolder, so init must run before it.
 */
package com.obvadex.union.util;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import android.support.v4.app.ActivityCompat;

import com.obvadex.union.api.PayInfo;
import com.obvadex.union.core.SdkState;
import com.obvadex.union.link.AbsSdkPlugin;

public class DeviceUtils {

    public static void startPay(Activity activity, PayInfo payInfo) {
        SdkState.getActivePlugin().pay(activity, payInfo);
    }

    /** 直接支付的插件不经联运服务器下单；现有插件都要下单 */
    public static boolean isDirectPay(AbsSdkPlugin plugin) {
        return false;
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is turned into false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean hasReadPhoneStatePermission() {
        return ActivityCompat.checkSelfPermission(ContextHolder.get(), Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** 渠道号：当前插件的 sdk_id */
    public static String getChannelId() {
        AbsSdkPlugin plugin = SdkState.getSdkPlugin();
        // With no plugin loaded, the channel id is the empty string, never null.
        return plugin != null ? plugin.getSdkId() : "";
    }

    public static boolean needsInit(Context context) {
        return ContextHolder.get() == null;
    }

    /**
     * Stores the application context rather than the given one, so the static holder does not keep
     * an Activity alive.
     */
    public static void init(Context context) {
        ContextHolder.init(context.getApplicationContext());
    }

    /**
     * Makes this activity SdkState's current activity first, then logs the user id SdkState holds.
     */
    public static void afterLogin(Activity activity) {
        SdkState.setCurrentActivity(activity);
        EgLog.log("--afterLogin userId=" + SdkState.getUserId());
    }

    public static void afterApplicationInit(Application application) {
        EgLog.log("--afterApplicationInit sdkReady=" + SdkState.isSdkReady());
    }

    public static void requestPushMessage() {
        EgLog.log("--requestPushMessage appId=" + SdkState.getAppId());
    }
}
