/*
 * Holds the SDK's process-wide state in static fields: the application context, the loaded
 * plugins, the logged-in user, activities, listeners and the SdkConfig read from manifest
 * meta-data. Callers must call setInited(true) and setAppContext before init(), which reads the
 * config, prepares storage and starts the plugins. setSdkPlugin must also be called beforehand for
 * init() to report ready. Getters return fixed defaults while the config or user is absent, and
 * version values come from a raw JSON resource or constants.
 */
package com.obvadex.union.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.obvadex.union.api.OnLoginListener;
import com.obvadex.union.api.OnLogoutListener;
import com.obvadex.union.api.OnPayListener;
import com.obvadex.union.api.OnSwitchAccountListener;
import com.obvadex.union.api.SdkConfig;
import com.obvadex.union.api.UserInfo;
import com.obvadex.union.util.DeviceUtils;
import com.obvadex.union.util.EgLog;
import com.obvadex.union.util.FileUtils;
import com.obvadex.union.link.AbsSdkPlugin;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class SdkState {

    /**
     * Raw resource names, looked up by identifier. For eg_logout and eg_switch, only whether the
     * resource exists is checked.
     */
    private static final String FILE_VERSION = "eg_ver";
    private static final String FILE_LOGOUT = "eg_logout";
    private static final String FILE_SWITCH_ACCOUNT = "eg_switch";

    /**
     * Read by getActivePlugin() to choose between the two plugins.
     */
    private static boolean secondaryEnabled = false;
    private static boolean inited = false;
    /**
     * Set by init(): true only after the main plugin's onUSDKInit has run.
     */
    private static boolean sdkReady = false;

    /**
     * The SDK's own version, separate from the app version read by getAppVersionCode().
     */
    public static int getVersionCode() {
        return 112;
    }

    public static String getVersionName() {
        return "1.1.2";
    }

    private static AbsSdkPlugin sdkPlugin = null;
    private static AbsSdkPlugin secondaryPlugin = null;
    private static String sdkId;
    private static UserInfo userInfo = null;
    /**
     * Held weakly so the stored activity can still be garbage-collected. currentActivity, by
     * contrast, is a strong reference.
     */
    private static WeakReference<Activity> activityRef = null;
    private static Activity currentActivity = null;
    private static Context appContext = null;
    private static SdkConfig sdkConfig = null;

    private static OnLoginListener loginListener = null;
    private static OnLogoutListener logoutListener = null;
    private static OnSwitchAccountListener switchAccountListener = null;
    private static OnPayListener payListener = null;

    /**
     * Reads the "vn" field of the eg_ver raw JSON resource. Any exception while reading or parsing
     * yields "1.0.0".
     */
    public static String getAppVersion(Context context) {
        String versionName = "1.0.0";
        try {
            String versionStr = FileUtils.readRawResource(context, context.getResources().getIdentifier(FILE_VERSION, "raw", context.getPackageName()));
            JSONObject jsonObject = new JSONObject(versionStr);
            versionName = jsonObject.optString("vn", versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Reads the "vc" field of the same resource and falls back to 100. That default is below the
     * 111 threshold PayManager uses for price conversion.
     */
    public static int getAppVersionCode(Context context) {
        int versionCode = 100;
        try {
            String versionStr = FileUtils.readRawResource(context, context.getResources().getIdentifier(FILE_VERSION, "raw", context.getPackageName()));
            JSONObject jsonObject = new JSONObject(versionStr);
            versionCode = jsonObject.optInt("vc", versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static void setInited(boolean b) {
        inited = b;
    }

    public static boolean isInited() {
        return inited;
    }

    public static void setSdkPlugin(AbsSdkPlugin sdkPlugin) {
        SdkState.sdkPlugin = sdkPlugin;
    }

    public static AbsSdkPlugin getSdkPlugin() {
        return sdkPlugin;
    }

    /**
     * The secondary plugin is returned only when secondaryEnabled is true and that plugin is
     * non-null. Otherwise the main plugin is returned, and it may itself be null.
     */
    public static AbsSdkPlugin getActivePlugin() {
        return (!secondaryEnabled || secondaryPlugin == null) ? sdkPlugin : secondaryPlugin;
    }

    public static String getSdkId() {
        return sdkId;
    }

    public static void setSdkId(String sdkId) {
        SdkState.sdkId = sdkId;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo userInfo) {
        SdkState.userInfo = userInfo;
    }

    public static Activity getActivityFromRef() {
        if (activityRef != null) {
            return activityRef.get();
        } else {
            return null;
        }
    }

    /**
     * Clears the previous reference before replacing it. Passing null stores a reference whose
     * get() returns null.
     */
    public static void setActivityRef(Activity activity) {
        if (activityRef != null) {
            activityRef.clear();
        }
        activityRef = new WeakReference<>(activity);
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void setCurrentActivity(Activity currentActivity) {
        SdkState.currentActivity = currentActivity;
    }

    /**
     * Logged in means only that a UserInfo has been set.
     */
    public static boolean isLoggedIn() {
        return userInfo != null;
    }

    public static void setAppContext(Context appContext) {
        SdkState.appContext = appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public static OnLoginListener getLoginListener() {
        return loginListener;
    }

    public static void setLoginListener(OnLoginListener listener) {
        loginListener = listener;
    }

    public static void setLogoutListener(OnLogoutListener listener) {
        logoutListener = listener;
    }

    /**
     * Returns null, hiding the registered listener, when the app ships a raw resource named
     * eg_logout. Without an application context, the registered listener is returned as is.
     */
    public static OnLogoutListener getLogoutListener() {
        if (appContext == null) {
            return logoutListener;
        }
        if ((appContext.getResources().getIdentifier(FILE_LOGOUT, "raw", appContext.getPackageName()) != 0)) {
            return null;
        } else {
            return logoutListener;
        }
    }

    /**
     * Same rule as getLogoutListener, keyed on the eg_switch resource.
     */
    public static OnSwitchAccountListener getSwitchAccountListener() {
        if (appContext == null) {
            return switchAccountListener;
        }
        if (appContext.getResources().getIdentifier(FILE_SWITCH_ACCOUNT, "raw", appContext.getPackageName()) != 0) {
            return null;
        } else {
            return switchAccountListener;
        }
    }

    public static void setSwitchAccountListener(OnSwitchAccountListener listener) {
        switchAccountListener = listener;
    }

    public static OnPayListener getPayListener() {
        return payListener;
    }

    public static void setPayListener(OnPayListener listener) {
        SdkState.payListener = listener;
    }

    /**
     * Throws IllegalArgumentException if setInited(true) was not called first. It also throws if
     * reading the manifest meta-data fails for any reason, such as a null context or no meta-data
     * bundle. Returns true only when a main plugin is set; that plugin and then any secondary
     * plugin receive onUSDKInit, in that order.
     */
    public static boolean init() {
        if (!isInited()) {
            throw new IllegalArgumentException("EgApplication没有实例化. 请继承EgApplication，或者在游戏方的Application的onCreate里调用EgSDK.onApplicationCreate函数");
        }

        try {
            PackageManager packageManager = appContext.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Read as an int and widened to long; Bundle.getInt returns 0 for a missing key.
            long appId = applicationInfo.metaData.getInt("eg_appid");
            String appKey = applicationInfo.metaData.getString("eg_appkey");
            int orientation = applicationInfo.metaData.getInt("eg_orientation");
            String extra = applicationInfo.metaData.getString("eg_extra");
            sdkConfig = new SdkConfig();
            sdkConfig.setAppId(appId);
            sdkConfig.setAppKey(appKey);
            // Any non-zero orientation becomes 1, so 2 maps to 1 and only 0 stays 0.
            sdkConfig.setOrientation(orientation == 0 ? 0 : 1);
            sdkConfig.setExtra(extra);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("sdk初始化失败，请检查参数是否配置正确.");
        }

        // Runs after the config is built and before any plugin is initialised.
        StoragePaths.ensureDirectories();

        String channelId = DeviceUtils.getChannelId();
        sdkConfig.setChannelId(channelId);
        EgLog.debug("--appid=" + sdkConfig.getAppId());
        // Only whether a key is present is logged, never its value.
        EgLog.debug("--appkey=" + (sdkConfig.getAppKey() != null ? "***" : null));
        EgLog.debug("--channelid=" + sdkConfig.getChannelId());
        EgLog.debug("--orientation=" + sdkConfig.getOrientation());
        boolean result = false;

        if (sdkPlugin == null) {
            EgLog.debug("--sdkPlugin is null.");
            sdkReady = false;
        } else {
            EgLog.debug("--sdkPlugin=" + sdkPlugin.getClass().getName());
            EgLog.debug("--sdkId=" + sdkPlugin.getSdkId());
            EgLog.debug("--sdkParams=" + sdkPlugin.getSDKParams());
            // DeviceUtils is initialised only when it reports that it needs it, and this happens
            // before the plugins start.
            if (DeviceUtils.needsInit(appContext)) {
                DeviceUtils.init(appContext);
            }
            sdkPlugin.onUSDKInit();
            if (secondaryPlugin != null) {
                secondaryPlugin.onUSDKInit();
            }
            sdkReady = true;
            result = true;
        }

        return result;
    }

    public static boolean isSdkReady() {
        return sdkReady;
    }

    /**
     * Until init() has built the config, these config getters return 0, "", "" and orientation 1.
     */
    public static long getAppId() {
        return sdkConfig != null ? sdkConfig.getAppId() : 0;
    }

    public static String getAppKey() {
        return sdkConfig != null ? sdkConfig.getAppKey() : "";
    }

    public static String getChannelId() {
        return sdkConfig != null ? sdkConfig.getChannelId() : "";
    }

    public static int getOrientation() {
        return sdkConfig != null ? sdkConfig.getOrientation() : 1;
    }

    /**
     * User getters return empty strings while no user is logged in.
     */
    public static String getUserId() {
        return (userInfo != null) ? userInfo.getUserId() : "";
    }

    public static String getUserName() {
        return (userInfo != null) ? userInfo.getUserName() : "";
    }

    public static String getTokenInner() {
        return (userInfo != null) ? userInfo.getTokenInner() : "";
    }
}
