/*
 * Abstract base for a channel adapter. Subclasses carry out init, login, role upload, payment,
 * logout and the floating view in the abstract methods. They then report each outcome through the
 * protected onXxx callbacks, which wrap it in a WeltaNiaState and forward it to the WeltaNiaApi
 * singleton. Exit and protocol have defaults that succeed at once. Settings come from
 * ConfigHolder.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.app.AlertDialog;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaState.Code;
import com.weltania.android.core.ConfigHolder;
import com.weltania.android.core.WeltaNiaApi;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.event.BRValueListener;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class WeltaNiaChannel {
    protected Activity activity;

    /**
     * addOnLifecycleListener keeps this list free of duplicates; getLifecycleListeners hands out
     * the list itself, not a copy.
     */
    private final List<BRLifecycleListener> lifecycleListeners = new ArrayList<BRLifecycleListener>();
    private String sdkCode;
    private String sdkSubCode;
    /**
     * Holds uid, name, idcard, pi and status from the last onIdentify, in that order;
     * onLogoutSuccess clears it.
     */
    private Object[] identity;

    /**
     * Reads sdkCode and sdkSubCode from ConfigHolder, falling back to the empty string. This runs
     * before a subclass constructor body, so a subclass can replace the values with setSdkCode.
     */
    public WeltaNiaChannel() {
        setSdkCode(ConfigHolder.getString(null, "sdkCode", ""), ConfigHolder.getString(null, "sdkSubCode", ""));
    }

    public abstract void onInit(WeltaNiaState state);

    public abstract void onLogin(boolean onlyOne);

    public abstract void onUpRole(WeltaNiaState state, WeltaNiaRole role);

    public abstract void onPayment(WeltaNiaState state, WeltaNiaPay pay);

    public abstract void onLogout(WeltaNiaState state);

    public abstract void onFloating(boolean show);

    // a channel with no exit dialog lets the exit go ahead
    public void onExit() {
        onExitSuccess();
    }

    /**
     * The default agrees at once. A subclass that shows its own protocol screen overrides this and
     * calls onProtocolEnd with the user's answer.
     */
    public void onProtocol() {
        onProtocolEnd(true);
    }

    protected void onProtocolEnd(boolean agree) {
        WeltaNiaApi.getInstance().onChannelProtocol(agree);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public List<BRLifecycleListener> getLifecycleListeners() {
        return lifecycleListeners;
    }

    protected void addOnLifecycleListener(BRLifecycleListener listener) {
        if (!lifecycleListeners.contains(listener)) lifecycleListeners.add(listener);
    }

    protected void setSdkCode(String sdkCode, String sdkSubCode) {
        this.sdkCode = sdkCode;
        this.sdkSubCode = sdkSubCode;
    }

    public String getSdkCode() {
        return sdkCode;
    }

    public String getSdkSubCode() {
        return sdkSubCode;
    }

    /**
     * Looks the key up in ConfigHolder's params section; getSdkConfig does the same in the
     * sdkConfig section.
     */
    protected String getParams(String key, String def) {
        return ConfigHolder.getString("params", key, def);
    }

    protected String getSdkConfig(String key, String def) {
        return ConfigHolder.getString("sdkConfig", key, def);
    }

    /**
     * Stores the identity, then answers true to the listener before returning, whatever the
     * status.
     */
    protected void onIdentify(String uid, String name, String idcard, String pi, PiStatus status,
                              BRValueListener<Boolean> listener) {
        identity = new Object[]{uid, name, idcard, pi, status};
        BRLogger.d("onIdentify %s %s", uid, status);
        listener.onValue(true);
    }

    protected void onInitSuccess() {
        WeltaNiaApi.getInstance().onChannelInit(new WeltaNiaState(Code.success, "init success"));
    }

    protected void onInitFailure(String msg) {
        WeltaNiaApi.getInstance().onChannelInit(failure(msg, "init failed"));
    }

    protected void onLoginSuccess(String uid) {
        WeltaNiaApi.getInstance().onChannelLogin(new WeltaNiaState(Code.success, "login success"), uid);
    }

    /**
     * A null reason, or one whose text is empty, falls back to login failed. An exception reason
     * becomes its toString text, such as java.lang.Exception: x. The uid passed on is null.
     */
    protected void onLoginFailure(Object reason) {
        WeltaNiaApi.getInstance().onChannelLogin(failure(reason == null ? null : String.valueOf(reason), "login failed"), null);
    }

    /**
     * Clears the stored identity before notifying, so the next login starts without the previous
     * user's identity data.
     */
    protected void onLogoutSuccess() {
        identity = null;
        WeltaNiaApi.getInstance().onChannelLogout(new WeltaNiaState(Code.success, "logout success"));
    }

    protected void onPaymentSuccess() {
        WeltaNiaApi.getInstance().onChannelPayment(new WeltaNiaState(Code.success, "payment success"));
    }

    protected void onPaymentFailure(String msg) {
        WeltaNiaApi.getInstance().onChannelPayment(failure(msg, "payment failed"));
    }

    protected void onExitSuccess() {
        WeltaNiaApi.getInstance().onChannelExit(new WeltaNiaState(Code.success, "exit"));
    }

    protected void onExitCancel() {
        WeltaNiaApi.getInstance().onChannelExit(new WeltaNiaState(Code.cancel, "exit cancelled"));
    }

    /**
     * Captures the activity now, so a later setActivity does not change the target. On the main
     * thread, a live activity gets an OK dialog. A missing or finishing activity falls back to a
     * long toast reading title: msg.
     */
    protected void showMessage(final String title, final String msg) {
        final Activity target = activity;
        BRUtils.mainThread(new BRUtils.Worker() {
            @Override
            protected void onRunning() {
                if (target == null || target.isFinishing()) {
                    BRUtils.longToast(title + ": " + msg);
                } else {
                    new AlertDialog.Builder(target).setTitle(title).setMessage(msg)
                            .setPositiveButton(android.R.string.ok, null).show();
                }
            }
        });
    }

    protected String fmtNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Uses def when BRUtils.isEmpty accepts msg, so failure(null, "init failed") carries init
     * failed with Code.failure.
     */
    private static WeltaNiaState failure(String msg, String def) {
        return new WeltaNiaState(Code.failure, BRUtils.isEmpty(msg) ? def : msg);
    }
}
