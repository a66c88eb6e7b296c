/*
 * Connects the WeltaNia channel base to the kyzh SDKAPI singleton and to the AiShouYou speed
 * library. The base calls for init, login, role report, payment, logout, exit and floating view.
 * Each call becomes an SDKAPI or AiShouYou call on the held activity, and SDK callbacks are sent
 * back through the superclass success and failure hooks. onInit must run first, because it
 * registers the account callback that drives both login and logout and it starts AiShouYou.
 * Lifecycle events reach SDKAPI only for the activity the base class holds.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.event.BRValueListener;
import com.weltania.android.utils.BRJson;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRUtils;
import com.kyzh.gamesdk.GameInfoSetting;
import com.kyzh.gamesdk.api.SDKAPI;
import com.kyzh.gamesdk.bean.info.AccountEventResultInfo;
import com.kyzh.gamesdk.bean.params.GameRoleParams;
import com.kyzh.gamesdk.bean.params.PayParams;
import com.kyzh.gamesdk.listener.AccountCallBackLister;
import com.kyzh.gamesdk.listener.ExitCallBackLister;
import com.kyzh.gamesdk.listener.InitCallBackLister;
import com.kyzh.gamesdk.listener.PurchaseCallBackListener;
import com.lqua.speedlib.api.AiShouYou;
import com.lqua.speedlib.api.InitConfigCallback;
import com.lqua.speedlib.style.CustomSpeedInterface;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class JiuWuYouChannel extends WeltaNiaChannel implements BRLifecycleListener {
    /**
     * TAG labels the log line and is the title of the init error message; FLAG is the root of both
     * sdk codes.
     */
    final static String TAG="95游";
    final static String FLAG="br95y";

    /**
     * Registering itself as a lifecycle listener is what routes events to the onActivity methods
     * at the bottom of this class.
     */
    public JiuWuYouChannel() {
        // 注册生命周期
        addOnLifecycleListener(this);
        BRLogger.d("WELTANIA.CHANNEL: %s", TAG);
    }

    @Override
    protected void setSdkCode(String sdkCode, String sdkSubCode) {
        // Both arguments are ignored, so the codes are always "br95y" and "br95y_sdk".
        super.setSdkCode(FLAG, FLAG+"_sdk");
    }

    @Override
    public void onProtocol() {
        // No protocol step is shown; the base is told straight away that the protocol was
        // accepted.
        super.onProtocolEnd(true);
    }

    @Override
    public void onInit(WeltaNiaState state) {
        // Start and resume are forwarded by hand before SDKAPI init, through the lifecycle methods
        // below, so they reach SDKAPI only when activity equals this.activity and is not empty.
        BRLogger.d("onInit...start...");

        // 界面生命周期
        onActivityStarted(activity);
        onActivityResumed(activity);

        // 接入参数
        GameInfoSetting gameInfoSetting = new GameInfoSetting(getParams("GameId",""), getParams("GameKey",""), getParams("PayKey",""));
        // 初始化
        SDKAPI.getInstance().init(activity, gameInfoSetting, new AccountCallBackLister() {
            @Override
            public void onAccountEventCallBack(AccountEventResultInfo info) {
                // Event 1000 runs onIdentify first and reports login success from its callback
                // whatever Boolean comes back; 1006 and 1003 both report logout; every other event
                // type passes the whole info object to onLoginFailure.
                BRLogger.d("%s", info);
                // 登录事件
                if(info.getEventType()==1000){
                    // 认证
                    onIdentify(info.getPlayerInfo().getPlayerId(),info.getPlayerInfo().getName(),info.getPlayerInfo().getIdcard(),info.getPlayerInfo().getPi(),PiStatus.unknown, new BRValueListener<Boolean>() {
                        @Override
                        public void onValue(Boolean value) {
                            // 登录成功
                            JiuWuYouChannel.super.onLoginSuccess(info.getPlayerInfo().getPlayerId());

                            BRLogger.d("%s", value);
                        }
                    });
                }else if(info.getEventType()==1006 || info.getEventType()==1003){
                    JiuWuYouChannel.super.onLogoutSuccess();
                }else{
                    JiuWuYouChannel.super.onLoginFailure(info);
                }
            }
        }, new InitCallBackLister() {
            @Override
            public void onSuccess() {
                BRLogger.d("");
                JiuWuYouChannel.super.onInitSuccess();
            }
            @Override
            public void onFailure(int code, String error) {
                BRLogger.d("%s %s", code, error);
                // A failed init is reported to the base and also shown to the user with the SDK's
                // error text.
                JiuWuYouChannel.super.onInitFailure(error);
                showMessage(TAG,error);
            }
        });

        // SDKAPI.onCreate is sent here once with an empty Bundle; onActivityCreated sends it again
        // only if the held activity is created later.
        SDKAPI.getInstance().onCreate(activity, new Bundle());

        // AiShouYou gets the online config and the speed settings from the two inner classes
        // below.
        AiShouYou.init(activity, new OnlineConfig());
        AiShouYou.setCustomSpeedInterface(new SpeedConfig());

        BRLogger.d("onInit....end....");
    }

    /**
     * Supplies AiShouYou with its config address and query parameters; the map is filled once in
     * the constructor, and each getParams call returns that same instance.
     */
    public class OnlineConfig implements InitConfigCallback {

        private Map<String, String> query = new HashMap<>();

        /**
         * AppId is read with getSdkConfig, while the other values in this class come from
         * getParams.
         */
        OnlineConfig() {
            // 这里的参数(除API_URL地址外)需要以自己游戏分配的appid区分
            query.put("appId", getSdkConfig("AppId", ""));
        }

        // 返回API_URL地址
        @Override
        public String getConfigUrl() {
            // The explicit JiuWuYouChannel.this is required because this class's own getParams()
            // hides every outer method of that name, whatever the arguments.
            return JiuWuYouChannel.this.getParams("ApiAddress", "");
        }

        // 默认宏定义填充
        @Override
        public Map<String, String> getParams() {
            return query;
        }
    }


	/**
	 * Fixed values: a cap of 50 times, 0.5 per click, and the notice shown when the floating icon
	 * is tapped.
	 */
	public class SpeedConfig implements CustomSpeedInterface{

        @Override
        public int maxSpeed() {
            //最大加速的倍数
            return 50;
        }

        @Override
        public float stepping() {
            //点击加成或者减速的步进值,每次点击的步进是多少.
            return 0.5f;
        }

        @Override
        public String notice() {
            //点击小飞机显示的加速器提示内容
            return "部分游戏使用加速器会封号卡顿闪退没有加速效果，请酌情使用";
        }
    }

    @Override
    public void onLogin(boolean onlyOne) {
        // onlyOne is only logged; the login result arrives later through the account callback set
        // in onInit.
        BRLogger.d("onLogin...start...%s", String.valueOf(onlyOne));
        SDKAPI.getInstance().login(activity);
        BRLogger.d("onLogin....end....");
    }

    @Override
    public void onUpRole(WeltaNiaState state, WeltaNiaRole role) {
        BRLogger.d("onUpRole...start...%s", BRJson.toJson(role));

        GameRoleParams params = new GameRoleParams();

        // online maps to 2, create to 4 and offline to 7; any other event, null included, falls
        // through to 5, since == on an enum never throws.
        if(role.getRoleEvent()== WeltaNiaRole.Event.online)
            params.setReportId(2);
        else if(role.getRoleEvent()== WeltaNiaRole.Event.create)
            params.setReportId(4);
        else if(role.getRoleEvent()== WeltaNiaRole.Event.offline)
            params.setReportId(7);
        else
            params.setReportId(5);

        // Every role field goes through fmtNull before it is handed to the SDK.
        params.setRoleId(fmtNull(role.getRoleId()));
        params.setRoleName(fmtNull(role.getRoleName()));

        params.setRoleLevel(fmtNull(role.getRoleLevel()));
        params.setPower(fmtNull(role.getRolePower()));

        params.setServerId(fmtNull(role.getServerId()));
        params.setServerName(fmtNull(role.getServerName()));

        SDKAPI.getInstance().submitRoleInfo(activity, params);

        BRLogger.d("onUpRole....end....");
    }

    @Override
    public void onPayment(WeltaNiaState state, WeltaNiaPay pay) {
        BRLogger.d("onPayment...start...%s", BRJson.toJson(pay));
        PayParams payParams = new PayParams();

        payParams.setProductName(fmtNull(pay.getProductName()));
        payParams.setProductDesc(fmtNull(pay.getProductDesc()));
        payParams.setProductId(fmtNull(pay.getProductId()));
        // The price is divided by 100 as a float and turned into text, so if fmtInt gives 600 the
        // string sent is "6.0", and 99 gives "0.99".
        payParams.setMoney(BRUtils.fmtInt(pay.getProductPrice())/100f+"");

        payParams.setRoleID(fmtNull(pay.getRoleId()));
        payParams.setRoleName(fmtNull(pay.getRoleName()));

        payParams.setRoleLevel(fmtNull(pay.getRoleLevel()));
        payParams.setServerID(fmtNull(pay.getServerId()));
        payParams.setServerName(fmtNull(pay.getServerName()));

        // The notify address comes from the PayNotify param and is empty when unset.
        payParams.setNotifyUrl(getParams("PayNotify",""));

        // The same order number fills both the extension field and the game order field.
        payParams.setExtension(pay.getOrderNum());
        payParams.setGorder(pay.getOrderNum());

        SDKAPI.getInstance().pay(activity, payParams, new PurchaseCallBackListener() {
            @Override
            public void onOrderId(String ordId) {
                // The SDK's own order id is only logged and is not stored.
                BRLogger.d("%s",ordId);
            }

            @Override
            public void onSuccess() {
                BRLogger.d("");
                JiuWuYouChannel.super.onPaymentSuccess();
            }

            @Override
            public void onFailure(int code, String error) {
                BRLogger.d("%d %s",code,error);
                JiuWuYouChannel.super.onPaymentFailure(error);
            }

            @Override
            public void onCancel() {
                BRLogger.d("");
                // Cancelling is reported through onPaymentFailure with an empty message.
                JiuWuYouChannel.super.onPaymentFailure("");
            }

            @Override
            public void onComplete() {
                BRLogger.d("");
                JiuWuYouChannel.super.onPaymentFailure("");
            }
        });

        BRLogger.d("onPayment....end....");
    }

    @Override
    public void onLogout(WeltaNiaState state) {
        BRLogger.d("onLogout...start...");
        // No callback is passed here; onLogoutSuccess is called only from the account callback
        // registered in onInit.
        SDKAPI.getInstance().logout(activity);
        BRLogger.d("onLogout....end....");
    }

    @Override
    public void onExit() {
        BRLogger.d("onExit...start...");
        // Three outcomes: the SDK dialog confirms exit, the user cancels it, or no SDK dialog is
        // shown and the base's own onExit runs.
        SDKAPI.getInstance().exit(activity, new ExitCallBackLister(){
            @Override
            public void onExitDialogSuccess() {
                BRLogger.d("");
                JiuWuYouChannel.super.onExitSuccess();
            }

            @Override
            public void onExitDialogCancel() {
                BRLogger.d("");
                JiuWuYouChannel.super.onExitCancel();
            }

            @Override
            public void onNotExitDialog() {
                BRLogger.d("");
                JiuWuYouChannel.super.onExit();
            }
        });
        BRLogger.d("onExit....end....");
    }

    @Override
    public void onFloating(boolean show) {
        BRLogger.d("onFloating...start...%s", String.valueOf(show));
        // Showing uses the delayed variant; hiding destroys the floating view.
        if(show)
            AiShouYou.showFloatingViewDelay(activity);
        else
            AiShouYou.destroyFloatingView();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        BRLogger.d("onActivityCreated...start...%s...%s", activity, savedInstanceState);
        // Only the held activity is forwarded; events for any other activity are logged and then
        // dropped.
        if(activity == this.activity && BRUtils.isNotEmpty(activity))
            SDKAPI.getInstance().onCreate(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        BRLogger.d("onActivityStarted...start...%s", activity);
        if(activity == this.activity && BRUtils.isNotEmpty(activity)) {
            // onRestart is always sent before onStart, on the first start too and on the manual
            // call from onInit.
            SDKAPI.getInstance().onRestart(activity);
            SDKAPI.getInstance().onStart(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        BRLogger.d("onActivityResumed...start...%s", activity);
        if(activity == this.activity && BRUtils.isNotEmpty(activity)) {
            SDKAPI.getInstance().onResume(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        BRLogger.d("onActivityPaused...start...%s", activity);
        if(activity == this.activity && BRUtils.isNotEmpty(activity)) {
            SDKAPI.getInstance().onPause(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        BRLogger.d("onActivityStopped...start...%s", activity);
        if(activity == this.activity && BRUtils.isNotEmpty(activity)) {
            SDKAPI.getInstance().onStop(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // Saved state is only logged and is not passed to SDKAPI.
        BRLogger.d("onActivitySaveInstanceState...start...%s...%s", activity, bundle);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        BRLogger.d("onActivityDestroyed...start...%s", activity);
        if(activity == this.activity && BRUtils.isNotEmpty(activity)) {
            SDKAPI.getInstance().onDestroy(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BRLogger.d("onRequestPermissionsResult...start...%d...%s...%s", requestCode,Arrays.toString(permissions),Arrays.toString(grantResults));
        // Unlike the lifecycle methods, permission and activity results are forwarded with no
        // check and with the held activity.
        SDKAPI.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BRLogger.d("onActivityResult...start...%d...%d...%s", requestCode, resultCode, data);
        SDKAPI.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onConfiguration(Configuration configuration) {
        // Configuration changes are only logged.
        BRLogger.d("onConfiguration...start...%s", configuration);
    }
}
