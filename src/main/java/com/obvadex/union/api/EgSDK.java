/*
 * Static facade the game calls. Login, exit and role events go to the active channel plugin that
 * SdkState holds, while pay goes through PayManager. Listeners and the current activity are stored
 * in SdkState for later callbacks to read. The activity hooks keep SdkState's current activity
 * pointing at the activity most recently created, started, restarted, resumed, handed a new intent
 * or given a result.
 */
package com.obvadex.union.api;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.union.core.PayManager;
import com.obvadex.union.core.SdkState;
import com.obvadex.union.link.AbsSdkPlugin;
import com.obvadex.union.util.EgLog;

public class EgSDK {

    public static void invokeLogin(Activity activity, OnLoginListener listener) {
        EgLog.log("EgSDK.invokeLogin");
        // The listener and activity are stored before plugin().login runs, so a plugin that
        // answers at once already finds them in SdkState.
        SdkState.setLoginListener(listener);
        SdkState.setActivityRef(activity);
        plugin().login(activity);
    }

    public static void invokePay(Activity activity, PayInfo payInfo, OnPayListener listener) {
        EgLog.log("EgSDK.invokePay");
        // The pay listener is stored before PayManager.pay starts the order, for the same reason
        // as in invokeLogin.
        SdkState.setPayListener(listener);
        PayManager.getInstance().pay(activity, payInfo);
    }

    public static void invokeExit(Activity activity, RoleInfo roleInfo, OnExitListener listener) {
        EgLog.log("EgSDK.invokeExit");
        plugin().exit(activity, roleInfo, listener);
    }

    public static void setOnLogoutListener(OnLogoutListener listener) {
        SdkState.setLogoutListener(listener);
    }

    public static void setOnSwitchAccountListener(OnSwitchAccountListener listener) {
        SdkState.setSwitchAccountListener(listener);
    }

    public static void onCreateRole(RoleInfo roleInfo) {
        plugin().onCreateRole(roleInfo);
    }

    public static void onEnterGame(RoleInfo roleInfo) {
        plugin().onEnterGame(roleInfo);
    }

    public static void onRoleInfoChange(RoleInfo roleInfo) {
        plugin().onRoleInfoChange(roleInfo);
    }

    public static void onActivityCreate(Activity activity) {
        SdkState.setCurrentActivity(activity);
    }

    public static void onActivityStart(Activity activity) {
        SdkState.setCurrentActivity(activity);
    }

    public static void onActivityRestart(Activity activity) {
        SdkState.setCurrentActivity(activity);
    }

    public static void onActivityResume(Activity activity) {
        SdkState.setCurrentActivity(activity);
    }

    public static void onActivityPause(Activity activity) {
        // Pause and stop only log, so the current activity in SdkState stays set while the
        // activity is in the background.
        EgLog.debug("EgSDK.onActivityPause");
    }

    public static void onActivityStop(Activity activity) {
        EgLog.debug("EgSDK.onActivityStop");
    }

    public static void onActivityDestroy(Activity activity) {
        // The current activity is cleared only if it is the destroyed one. If an older activity is
        // destroyed after a newer one has resumed, the newer one stays current.
        if (SdkState.getCurrentActivity() == activity) {
            SdkState.setCurrentActivity(null);
        }
    }

    public static void onActivityNewIntent(Activity activity, Intent intent) {
        SdkState.setCurrentActivity(activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        SdkState.setCurrentActivity(activity);
        plugin().onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * SdkState is read on every call, so a plugin set there later is used by every later facade
     * call.
     */
    private static AbsSdkPlugin plugin() {
        return SdkState.getActivePlugin();
    }
}
