/*
 * Base class for channel plugins. Every hook has an empty or pass-through default, so a subclass
 * overrides only what its channel needs. The helpers carry a login result outward: tokenVerify's
 * response feeds createUsdkUserInfo, and the resulting UserInfo goes to setCurrentUser, which
 * stores it in SdkState, and to notifyLoginSuccess. Notify methods hand outcomes to
 * CallbackNotifier. The current activity, logout listener and app id come from SdkState, which
 * EgSDK also writes.
 */
package com.obvadex.union.link;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.obvadex.union.api.OnExitListener;
import com.obvadex.union.api.OnLogoutListener;
import com.obvadex.union.api.PayInfo;
import com.obvadex.union.api.RoleInfo;
import com.obvadex.union.api.UserInfo;
import com.obvadex.union.core.CallbackNotifier;
import com.obvadex.union.core.PluginsManager;
import com.obvadex.union.core.SdkState;
import com.obvadex.union.core.ServerUrls;
import com.obvadex.union.util.EgLog;
import com.obvadex.union.util.HttpUtils;
import com.obvadex.union.util.ToastUtils;

import java.util.Hashtable;

import org.json.JSONObject;

/**
 * 渠道插件基类
 */
public abstract class AbsSdkPlugin {

    protected Context mContext;
    /**
     * Used in the tokenVerify form and in createUniqueKey. isDebug and extra are only written to
     * the log in onUSDKInit.
     */
    private String sdkId;
    private String isDebug;
    private String extra;

    public AbsSdkPlugin(Context context) {
        this.mContext = context;
    }

    public void setSdkId(String sdkId) {
        this.sdkId = sdkId;
    }

    public String getSdkId() {
        return sdkId;
    }

    public void setIsDebug(String isDebug) {
        this.isDebug = isDebug;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Reads the parameters through PluginsManager on every call; nothing is cached here.
     */
    public String getSDKParams() {
        return PluginsManager.readSdkParams(mContext);
    }

    public void onApplicationCreate(Application app) {
    }

    public void onUSDKInit() {
        EgLog.debug("--onUSDKInit sdkId=" + sdkId + ", isDebug=" + isDebug + ", extra=" + extra);
    }

    public void login(Activity activity) {
    }

    public void logout(Activity activity) {
    }

    public void pay(Activity activity, PayInfo payInfo) {
    }

    /**
     * The default exit ends at once by calling the listener. A null listener is skipped, so the
     * exit then simply returns.
     */
    public void exit(Activity activity, RoleInfo roleInfo, OnExitListener onExitListener) {
        if (onExitListener != null) {
            onExitListener.onSdkExit();
        }
    }

    public void onCreateRole(RoleInfo roleInfo) {
    }

    public void onEnterGame(RoleInfo roleInfo) {
    }

    public void onRoleInfoChange(RoleInfo roleInfo) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    /** 插件自己取得支付数据时返回；null 时由联运服务器下单 */
    public PayResponse requestPayData(PayInfo payInfo) {
        return null;
    }

    /** 向联运服务器校验 token；连不上时返回 null */
    protected TokenVerifyResponse tokenVerify(Activity activity, String userId, Hashtable<String, Object> params) {
        // The caller's table is copied, so the keys added below never change it. appid, sdkid and
        // userid overwrite any same-named keys passed in. Hashtable rejects null keys and values,
        // so a null params or an unset sdkId throws NullPointerException here.
        Hashtable<String, Object> form = new Hashtable<String, Object>(params);
        form.put("appid", SdkState.getAppId());
        form.put("sdkid", sdkId);
        form.put("userid", userId);
        // apiRoot is joined without a separator, so it must end in "/" for the path to end in
        // .../user/verify.
        JSONObject resp = HttpUtils.post(ServerUrls.apiRoot + "user/verify", form);
        // A null reply from HttpUtils becomes null, which keeps "no answer" apart from a reply the
        // server rejected (isSuccess false).
        return resp == null ? null : new TokenVerifyResponse(resp);
    }

    protected String createUniqueKey(String uid) {
        // Joins the sdk id and the uid with an underscore: sdkId "12" and uid "p1001" give
        // "12_p1001". An unset sdkId gives "null_p1001".
        return sdkId + "_" + uid;
    }

    /**
     * Copies the seven data fields of the reply. success and respMsg are not carried over, and a
     * field missing from the reply arrives as "" because of optString.
     */
    protected UserInfo createUsdkUserInfo(TokenVerifyResponse resp) {
        UserInfo userInfo = new UserInfo();
        userInfo.setSid(resp.sid);
        userInfo.setUserId(resp.userId);
        userInfo.setToken(resp.token);
        userInfo.setUserName(resp.userName);
        userInfo.setNickName(resp.nickName);
        userInfo.setUnixTime(resp.unixTime);
        userInfo.setTokenInner(resp.tokenInner);
        return userInfo;
    }

    protected void setCurrentUser(UserInfo userInfo) {
        SdkState.setUserInfo(userInfo);
    }

    protected void notifyLoginSuccess(UserInfo userInfo) {
        CallbackNotifier.notifyLoginSuccess(userInfo);
    }

    protected void notifyLoginFailed(String msg) {
        CallbackNotifier.notifyLoginFailed(msg);
    }

    protected void notifyPaySuccess() {
        CallbackNotifier.notifyPaySuccess();
    }

    protected void notifyPayCancel() {
        CallbackNotifier.notifyPayCancel();
    }

    protected void notifyPayFailed(String msg) {
        CallbackNotifier.notifyPayFailed(msg);
    }

    protected void showMsg(String msg) {
        ToastUtils.show(msg);
    }

    protected Activity getCurrentActivity() {
        Activity activity = SdkState.getCurrentActivity();
        // Falls back to the referenced activity when there is no current one, for example after
        // EgSDK.onActivityDestroy has cleared it.
        return activity != null ? activity : SdkState.getActivityFromRef();
    }

    protected OnLogoutListener getOnLogoutListener() {
        return SdkState.getLogoutListener();
    }

    protected void restartApp(Context context) {
        // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an activity, and CLEAR_TASK
        // starts the app on a fresh task. Without a launch intent the app still closes, but
        // nothing restarts.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        finishAllActivitys();
        killProcess();
    }

    protected void finishAllActivitys() {
        // Checks both references. If they are the same activity, finish() makes isFinishing true,
        // so that activity is finished only once.
        for (Activity activity : new Activity[]{SdkState.getCurrentActivity(), SdkState.getActivityFromRef()}) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    protected void killProcess() {
        Process.killProcess(Process.myPid());
    }

    protected void runOnUiThreadDelayed(Runnable runnable, long delay) {
        CallbackNotifier.postDelayed(runnable, delay);
    }

    /**
     * Result of placing an order. A false success comes with null data fields and the reason in
     * flagMsg.
     */
    public static class PayResponse {

        private final boolean success;
        private final String payData;
        private final String orderId;
        private final String ext;
        private final String flagMsg;

        public PayResponse(boolean success, String payData, String orderId, String ext, String flagMsg) {
            this.success = success;
            this.payData = payData;
            this.orderId = orderId;
            this.ext = ext;
            this.flagMsg = flagMsg;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getPayData() {
            return payData;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getExt() {
            return ext;
        }

        public String getFlagMsg() {
            return flagMsg;
        }
    }

    /**
     * Parsed answer of user/verify. It is built only from a non-null reply, and every field is
     * filled even when the reply is sparse.
     */
    public static class TokenVerifyResponse {

        private final boolean success;
        private final String respMsg;
        private final String sid;
        private final String userId;
        private final String token;
        private final String userName;
        private final String nickName;
        private final String unixTime;
        private final String tokenInner;

        TokenVerifyResponse(JSONObject resp) {
            // A missing or non-object data value is replaced by an empty object, so each field
            // below reads "" instead of throwing.
            JSONObject data = resp.optJSONObject("data");
            if (data == null) {
                data = new JSONObject();
            }
            // Success requires code 0. A missing code defaults to -1 and fails. A string "0" also
            // counts, because optInt converts numeric strings.
            success = resp.optInt("code", -1) == 0;
            respMsg = resp.optString("msg");
            sid = data.optString("sid");
            userId = data.optString("userid");
            token = data.optString("token");
            userName = data.optString("username");
            nickName = data.optString("nickname");
            unixTime = data.optString("unixtime");
            tokenInner = data.optString("tokeninner");
        }

        public boolean isSuccess() {
            return success;
        }

        public String getRespMsg() {
            return respMsg;
        }
    }
}
