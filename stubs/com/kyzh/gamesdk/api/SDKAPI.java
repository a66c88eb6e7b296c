// Stand-in for the 95you channel SDK's API (sign-in and billing are not rebuilt; outside code).
package com.kyzh.gamesdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.kyzh.gamesdk.GameInfoSetting;
import com.kyzh.gamesdk.bean.info.AccountEventResultInfo;
import com.kyzh.gamesdk.bean.info.PlayerInfo;
import com.kyzh.gamesdk.bean.params.GameRoleParams;
import com.kyzh.gamesdk.bean.params.PayParams;
import com.kyzh.gamesdk.listener.AccountCallBackLister;
import com.kyzh.gamesdk.listener.ExitCallBackLister;
import com.kyzh.gamesdk.listener.InitCallBackLister;
import com.kyzh.gamesdk.listener.PurchaseCallBackListener;

import java.util.Arrays;

public class SDKAPI {
    private static final int EVENT_LOGIN = 1000;
    private static final int EVENT_LOGIN_FAILED = 1001;
    private static final int EVENT_LOGOUT = 1006;

    private static final SDKAPI INSTANCE = new SDKAPI();

    private AccountCallBackLister accountListener;
    private PlayerInfo player;
    private boolean paid;
    private long orders;

    public static SDKAPI getInstance() {
        return INSTANCE;
    }

    private static void log(String msg) {
        Log.d("SDKAPI", msg);
    }

    private void report(int eventType) {
        log("report " + eventType + " " + player);
        if (accountListener != null) {
            accountListener.onAccountEventCallBack(new AccountEventResultInfo(eventType, player));
        }
    }

    // The player at the channel's login screen (null = nobody signed in).
    public void signIn(PlayerInfo player) {
        log("signIn " + player);
        this.player = player;
    }

    // A switch made inside the channel's own screens.
    public void switchAccount(PlayerInfo player) {
        log("switchAccount " + player);
        this.player = player;
        report(player == null ? EVENT_LOGIN_FAILED : EVENT_LOGIN);
    }

    public void setPaid(boolean paid) {
        log("setPaid " + paid);
        this.paid = paid;
    }

    public void init(Activity activity, GameInfoSetting setting, AccountCallBackLister accountListener,
                     InitCallBackLister initListener) {
        log("init gameId=" + setting.getGameId() + " " + activity);
        String missing = TextUtils.isEmpty(setting.getGameId()) ? "GameId"
                : TextUtils.isEmpty(setting.getGameKey()) ? "GameKey" : null;
        if (missing != null) {
            initListener.onFailure(-1, missing + " is empty");
            return;
        }
        this.accountListener = accountListener;
        initListener.onSuccess();
    }

    public void login(Activity activity) {
        log("login " + activity);
        report(player == null ? EVENT_LOGIN_FAILED : EVENT_LOGIN);
    }

    public void logout(Activity activity) {
        log("logout " + activity);
        report(EVENT_LOGOUT);
    }

    public void exit(Activity activity, ExitCallBackLister listener) {
        log("exit " + activity);
        listener.onNotExitDialog();
    }

    public void pay(Activity activity, PayParams params, PurchaseCallBackListener listener) {
        String orderId = "95y" + System.currentTimeMillis() + "_" + (++orders);
        log("pay orderId=" + orderId + " " + params);
        listener.onOrderId(orderId);
        if (paid) {
            listener.onSuccess();
        } else {
            listener.onFailure(-1, "order " + orderId + " unpaid");
        }
    }

    public void submitRoleInfo(Activity activity, GameRoleParams params) {
        log("submitRoleInfo " + params);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        log("onCreate " + activity);
    }

    public void onStart(Activity activity) {
        log("onStart " + activity);
    }

    public void onRestart(Activity activity) {
        log("onRestart " + activity);
    }

    public void onResume(Activity activity) {
        log("onResume " + activity);
    }

    public void onPause(Activity activity) {
        log("onPause " + activity);
    }

    public void onStop(Activity activity) {
        log("onStop " + activity);
    }

    public void onDestroy(Activity activity) {
        log("onDestroy " + activity);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] results) {
        log("onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " "
                + Arrays.toString(results));
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode + " " + data);
    }
}
