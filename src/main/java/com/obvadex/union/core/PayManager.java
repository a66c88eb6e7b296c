/*
 * Runs one payment at a time. pay() checks the request, stores the activity and PayInfo, and then
 * either starts the payment at once or asks a background HandlerThread to fetch server pay data.
 * The worker and a main-thread handler pass integer message codes to each other. These codes show
 * and dismiss a progress dialog around the request and then start the payment or report failure.
 * Both handlers and the synchronized entry points share the paying flag and the activity, payInfo
 * and progressDialog fields.
 */
package com.obvadex.union.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.obvadex.union.api.PayInfo;
import com.obvadex.union.manager.ApplicationRegistry;
import com.obvadex.union.request.PayRequestBuilder;
import com.obvadex.union.util.DeviceUtils;
import com.obvadex.union.util.EgLog;
import com.obvadex.union.util.ResIds;
import com.obvadex.union.util.ToastUtils;
import com.obvadex.union.link.AbsSdkPlugin;

public class PayManager {

    /**
     * Lazily created singleton; see getInstance().
     */
    private static PayManager instance = null;
    /**
     * Runs on the main looper, so the ProgressDialog and toasts are touched only from the UI
     * thread. Code 16 shows the dialog, 19 dismisses it, 17 starts the payment with the result
     * carried in msg.obj, and 18 reports failure.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 16:
                    // The isShowing check turns a repeated 16 into a no-op.
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    break;
                case 19:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        // Dropping the dialog here means each pay() call must build a fresh one,
                        // and a later 16 with no new pay() shows nothing.
                        progressDialog = null;
                    }
                    break;
                case 17:
                    // msg.obj is either a PayResponse from the worker or the order id String sent
                    // by the direct-pay path of pay(). Any other object, or a cleared activity or
                    // payInfo, ends in an error toast instead of a payment.
                    if (activity == null || payInfo == null || msg.obj == null ||
                            (!(msg.obj instanceof AbsSdkPlugin.PayResponse) && !(msg.obj instanceof String))) {
                        ToastUtils.show(SdkState.getAppContext().getString(ResIds.string.pay_failed) + "(internal error)");
                    } else {
                        if (msg.obj instanceof AbsSdkPlugin.PayResponse) {
                            AbsSdkPlugin.PayResponse payResponse = (AbsSdkPlugin.PayResponse) msg.obj;
                            // Copies the server's pay data, order id, ext and flag message onto
                            // the shared PayInfo before it is handed to DeviceUtils.startPay.
                            payInfo.setServerPayData(payResponse.getPayData());
                            payInfo.setServerOrderId(payResponse.getOrderId());
                            payInfo.setServerExt(payResponse.getExt());
                            payInfo.setFlagMsg(payResponse.getFlagMsg());
                            EgLog.debug("--serverPayData=" + payInfo.getServerPayData());
                            DeviceUtils.startPay(activity, payInfo);
                        } else {
                            // Direct-pay case: the string is the order id, stored as the server
                            // pay data.
                            String serverPayData = (String) msg.obj;
                            payInfo.setServerPayData(serverPayData);
                            EgLog.debug("--eg_serverPayData=" + payInfo.getServerPayData());
                            DeviceUtils.startPay(activity, payInfo);
                        }
                    }
                    // Both outcomes release the activity and clear paying, so the next pay() is
                    // accepted.
                    activity = null;
                    paying = false;
                    break;
                case 18:
                    ToastUtils.show(SdkState.getAppContext().getString(ResIds.string.pay_failed));
                    // The failure is both shown to the user and forwarded to CallbackNotifier with
                    // the same localized text.
                    CallbackNotifier.notifyPayFailed(SdkState.getAppContext().getString(ResIds.string.pay_failed));
                    activity = null;
                    paying = false;
                    break;
            }
        }
    };
    /**
     * Bound to workThread's looper, so requestPayData() runs off the main thread.
     */
    private PayWorkHandler workHandler;
    private HandlerThread workThread;
    /**
     * True from the moment a worker request is queued until message 17 or 18 is handled. pay()
     * turns away new calls while it is set.
     */
    private boolean paying = false;
    private Activity activity = null;
    private ProgressDialog progressDialog = null;
    private PayInfo payInfo = null;

    private PayManager() {
        // HandlerThread.getLooper() blocks until the started thread has prepared its looper, so
        // start() must come before the handler is built.
        workThread = new HandlerThread("PayHelper:" + getClass().getSimpleName());
        workThread.start();
        workHandler = new PayWorkHandler(workThread.getLooper());
    }

    /**
     * Synchronized so that concurrent first calls create only one instance and one worker thread.
     */
    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Checks run in this order: null activity, null payInfo, empty order id, then a payment
     * already in progress. Each failing check ends with a toast and no state change. The paying
     * check comes before the field assignments, so a rejected call never overwrites the activity
     * or PayInfo of the running payment.
     */
    public synchronized void pay(Activity activity, PayInfo payInfo) {
        if (activity == null) {
            ToastUtils.show("activity is null.");
            return;
        } else if (payInfo == null) {
            ToastUtils.show("payInfo is null.");
            return;
        } else if (TextUtils.isEmpty(payInfo.getOrderId())) {
            ToastUtils.show(activity.getString(ResIds.string.order_id_empty));
            return;
        }
        EgLog.debug("--payInfo=" + payInfo.toString());
        if (this.paying) {
            ToastUtils.show(activity.getString(ResIds.string.paying));
            return;
        }
        this.activity = activity;
        this.payInfo = payInfo;
        SdkState.setActivityRef(this.activity);
        // Built on the caller's activity. Only the worker path later shows it, through message 16.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(this.activity.getString(ResIds.string.paying));

        // Older configurations give the price in whole units; convert it to cents.
        int appVersionCode = SdkState.getAppVersionCode(SdkState.getAppContext());
        // getAppVersionCode returns 100 when the version resource can't be read, so that case also
        // converts. For example, a price of 6 with version 110 becomes 600 on the clone stored in
        // this.payInfo, while versions 111 and above keep the price as given.
        if (appVersionCode < 111) {
            int price = payInfo.getPrice();
            this.payInfo = payInfo.clone();
            this.payInfo.setPrice(price * 100);
        }

        // Direct-pay plugins skip the server request: the order id is posted straight to the UI
        // handler as message 17, and paying is not set on this path.
        if (DeviceUtils.isDirectPay(SdkState.getActivePlugin())) {
            uiHandler.obtainMessage(17, this.payInfo.getOrderId()).sendToTarget();
        } else if (this.paying) {
            ToastUtils.show(this.activity.getString(ResIds.string.paying));
        } else {
            // Set before queueing 32, so a second pay() during the request is rejected.
            paying = true;
            workHandler.sendEmptyMessage(32);
        }
    }

    /**
     * Returns the order id of the last accepted request, or an empty string before any request has
     * been accepted.
     */
    public synchronized String getOrderId() {
        return this.payInfo != null ? this.payInfo.getOrderId() : "";
    }

    /**
     * Runs on the worker thread. The active plugin gets the first chance. Only when that plugin is
     * absent, or its response is null or unsuccessful, is the generic PayRequestBuilder request
     * sent, built from the logged-in user, the app id and the PayInfo fields.
     */
    private AbsSdkPlugin.PayResponse requestPayData() {
        AbsSdkPlugin activePlugin = SdkState.getActivePlugin();
        if (activePlugin != null) {
            AbsSdkPlugin.PayResponse payResponse = activePlugin.requestPayData(payInfo);
            if (payResponse != null && payResponse.isSuccess()) {
                return payResponse;
            }
        }
        String userId = SdkState.getUserId();
        long appId = SdkState.getAppId();
        int price = payInfo.getPrice();
        String priceUnitDesc = payInfo.getPriceUnitDesc();
        String orderId = payInfo.getOrderId();
        String serverId = payInfo.getServerId();
        String roleId = payInfo.getRoleId();
        String roleName = payInfo.getRoleName();
        String serverName = payInfo.getServerName();
        String ext1 = payInfo.getExt1();
        // ext2 is always sent empty.
        String ext2 = "";
        Context appContext = SdkState.getAppContext();
        // The last three arguments encode two app-install checks and the phone-state permission as
        // 1 or 0.
        int payFlag = ApplicationRegistry.getInstance().getPayFlag();
        boolean isInstalledAlipay = DeviceUtils.isAppInstalled(appContext, "com.eg.android.AlipayGphone");
        boolean isInstalledWeChat = DeviceUtils.isAppInstalled(appContext, "com.tencent.mm");
        boolean isAuthorizedReadPhoneState = DeviceUtils.hasReadPhoneStatePermission();
        PayRequestBuilder payRequestBuilder = new PayRequestBuilder();
        return payRequestBuilder.request(
                userId, appId, price, priceUnitDesc, orderId, serverId,
                roleId, roleName, serverName, ext1, ext2, payFlag,
                isInstalledAlipay ? 1 : 0,
                isInstalledWeChat ? 1 : 0,
                isAuthorizedReadPhoneState ? 1 : 0
        );
    }

    /**
     * Executes pay requests on workThread's looper; message 32 is the only code it handles.
     */
    private class PayWorkHandler extends Handler {

        PayWorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 32:
                    // Does nothing when no PayInfo is stored.
                    if (payInfo != null) {
                        // Messages 16 and 19 bracket the blocking request. The UI looper handles
                        // messages in order, so the dialog is dismissed before 17 or 18 runs.
                        uiHandler.sendEmptyMessage(16);
                        AbsSdkPlugin.PayResponse payResponse = requestPayData();
                        uiHandler.sendEmptyMessage(19);
                        // Both checks are needed because requestPayData can return the builder's
                        // response, whose success is not tested there.
                        if (payResponse != null && payResponse.isSuccess()) {
                            uiHandler.obtainMessage(17, payResponse).sendToTarget();
                        } else {
                            uiHandler.sendEmptyMessage(18);
                        }
                    }
                    break;
            }
        }
    }
}
