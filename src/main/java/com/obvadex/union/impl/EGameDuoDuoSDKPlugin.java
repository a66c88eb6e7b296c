/*
 * Adapts the WeltaNia SDK to the AbsSdkPlugin contract. One event listener, registered at
 * application creation, turns each WeltaNia callback into this plugin's notify calls: accepting
 * the protocol starts init, a successful init schedules login 500 ms later on the UI thread, and a
 * successful login has its token verified on a background thread before the user is stored and
 * reported. login, pay, logout, exit and the role hooks call the WeltaNiaApi singleton and learn
 * their outcome only through that listener. Role and server names cached by the role hooks are
 * reused in payment requests, so a role event should come before pay.
 */
package com.obvadex.union.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;
import com.weltania.android.core.WeltaNiaApi;
import com.weltania.android.event.BREventListener;
import com.obvadex.union.api.OnExitListener;
import com.obvadex.union.api.PayInfo;
import com.obvadex.union.api.RoleInfo;
import com.obvadex.union.api.UserInfo;
import com.obvadex.union.link.AbsSdkPlugin;

import java.util.Hashtable;

import org.json.JSONObject;

/***
 * sdk 插件
 */
public class EGameDuoDuoSDKPlugin extends AbsSdkPlugin {

    private static String APP_ID = "";
    private static String loginKey = "";
    /**
     * Set on the first successful init; it stops repeated init callbacks from scheduling login
     * again and tells login whether to start with init or go straight to login.
     */
    private  boolean  isInited;
    private  boolean isSwitchAccount;
    /**
     * Role and server details cached by onSubmitGameInfo; pay reads roleName and serverName from
     * here, so both stay null until a role event has arrived.
     */
    private String  serverId;
    private String roleId;
    private String roleName;
    private String serverName;
    private String roleLevel;
    private String paykey;


    public EGameDuoDuoSDKPlugin(Context context) {
        super(context);

    }

    @Override
    public void onApplicationCreate(Application app) {
        // The listener has to be in place before any WeltaNia call, because init, login, pay,
        // logout and exit results arrive only through it.
        onConfigWeltania();

    }

    private  void onConfigWeltania(){
           WeltaNiaApi.getInstance().setEventListener(new BREventListener() {

             @Override
             public void onProtocolEnd(WeltaNiaState state) {
                 // Only acceptance leads to init; any other code finishes all activities and kills
                 // the process.
                 if (state.getCode() == WeltaNiaState.Code.success) {
                     log("同意协议");
                     WeltaNiaApi.getInstance().onInit();
                 }else {
                     finishAllActivitys();
                     killProcess();
                 }
             }

             @Override
             public void onInitFinished(WeltaNiaState state) {
                 // Init callbacks after the first success return here, so login is scheduled at
                 // most once.
                 if (isInited){
                     return;
                 }
                 if (state.getCode() == WeltaNiaState.Code.success) {
                     log("初始化成功");
                     isInited = true;
                     runOnUiThreadDelayed(new Runnable() {
                         @Override
                         public void run() {
                             WeltaNiaApi.getInstance().onLogin();
                         }
                     },500);

                 }else {
                     log("初始化失败：" + state.getMsg());
                     // Init failure reaches the game as a login failure carrying the SDK message.
                     notifyLoginFailed("初始化失败：" + state.getMsg());
                 }
             }
             @Override
             public void onLoginFinished(WeltaNiaState state, WeltaNiaUser user) {
                 if (state.getCode() == WeltaNiaState.Code.success) {
                     String uid = user.getUid();//获取用户id
                     String token = user.getToken();//获取用户已校验的登录token
                     // Success is not reported yet: tokenCheck first verifies uid and token with
                     // the server, and only its result reaches notifyLoginSuccess or
                     // notifyLoginFailed.
                     tokenCheck(uid, token);//通过服务器验证token
                 } else {
                     notifyLoginFailed("登录失败："+state.getMsg());
                 }
             }

             @Override
             public void onPayFinished(WeltaNiaState state, WeltaNiaPay pay) {
                 // Three outcomes: success, cancel, and any other code reported as a failure with
                 // the SDK message.
                 if (state.getCode() == WeltaNiaState.Code.success) {
                     notifyPaySuccess();
                 } else if (state.getCode() == WeltaNiaState.Code.cancel) {
                     notifyPayCancel();
                 } else {
                     notifyPayFailed("支付失败："+state.getMsg());
                 }
             }

             @Override
             public void onUpRoleFinished(WeltaNiaState state, WeltaNiaRole role) {
                 // Role upload results are only logged and never reach the game.
                 log(""+state.getMsg());

             }
             ///没有注销监听时重启应用
             @Override
             public void onLogoutFinished(WeltaNiaState state) {
                 // A registered logout listener receives an empty Bundle; without one the whole
                 // app is restarted from mContext.
                 if(getOnLogoutListener()!=null){
                     getOnLogoutListener().onLogout(new Bundle());
                 }else {
                     restartApp(mContext);
                 }
             }
             @Override
             public void onExitFinished(WeltaNiaState state) {
                 // Only a successful exit tears the app down; any other code leaves it running.
                 if (state.getCode() == WeltaNiaState.Code.success) {
                     finishAllActivitys();
                     killProcess();
                 }
             }
         });
    }

    @Override
    public void login(Activity activity) {
            // Before init has succeeded, login starts init instead; onInitFinished then schedules
            // the actual login, so the result still arrives through onLoginFinished.
            if (isInited){
                WeltaNiaApi.getInstance().onLogin();
            }else {
                WeltaNiaApi.getInstance().onInit();
            }
    }
    /**
     * tokenVerify returns the server response directly, so the check runs on a new thread. The uid
     * is mapped through createUniqueKey and the token is the only param; a null response, a failed
     * response or any exception all end in notifyLoginFailed, and only a failed response is also
     * shown to the user.
     */
    private void tokenCheck(final String tuid, final String ttoken){
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // 用户ID转换
                    String userid = createUniqueKey(tuid);
                    // 校验信息
                    Hashtable<String, Object> params = new Hashtable<String, Object>();
                    params.put("token", ttoken);
                    TokenVerifyResponse resp = tokenVerify(getCurrentActivity(), userid, params);
                    if (resp != null) {
                        if (resp.isSuccess()) {
                            UserInfo ui = createUsdkUserInfo(resp);
                            // The user is stored before notifyLoginSuccess, so code reacting to
                            // the notification can already read it.
                            setCurrentUser(ui);
                            notifyLoginSuccess(ui);
                        } else {
                            showMsg(resp.getRespMsg());
                            notifyLoginFailed(resp.getRespMsg());
                        }
                    } else {
                        notifyLoginFailed("登录失败.");
                    }
                }catch (Exception e ){
                    e.printStackTrace();
                    notifyLoginFailed("登录失败.");
                }
            }
        }).start();

    }
    @Override
    public void pay(Activity activity, PayInfo payParams) {
        String serverPayData = payParams.getServerPayData();
        // Empty server data ends the call here, before any SDK request is made.
        if (TextUtils.isEmpty(serverPayData)) {
            return ;
        }
        try {
            // orderid, roleid, money and extInfo are required: getString throws when one is
            // missing, which lands in the catch and reports a pay failure. serverid is optional,
            // e.g. {"orderid":"A1","roleid":"7","money":"6","extInfo":"x"} pays 6 on payParams'
            // server id.
            JSONObject job = new JSONObject(serverPayData);
            String out_order_no = job.getString("orderid");
            String serverid = job.optString("serverid", payParams.getServerId());
            String charid = job.getString("roleid");
            String pay_money = job.getString("money");
            String ext_info = job.getString("extInfo");
            // Product id falls back to "1" when PayInfo has none; name, description, count,
            // currency and rate are fixed, and role and server names come from the last role
            // event, not the payload. The result arrives in onPayFinished.
            WeltaNiaApi.getInstance().onPay(
                    new WeltaNiaPay()
                            .setExtInfo(ext_info)
                            .setProductId(TextUtils.isEmpty(payParams.getProductId()) ? "1" : payParams.getProductId())
                            .setProductName("充值")//自定义商品名
                            .setProductDesc("充值")//自定义商品描述
                            .setProductCount("1")//购买数量
                            .setProductPrice(pay_money)//商品单价
                            .setCurrencyName("金币")//虚拟货币名称：例如：金币
                            .setExchangeRate("10")//商品与游戏币的兑换比例 一块买100个币，则写100

                            .setRoleId(charid)//角色id
                            .setRoleName(roleName)//角色名称
                            .setServerId(serverid)//区服id
                            .setServerName(serverName)//区服名称
            );
        }catch ( Exception  e){
            e.printStackTrace();
            notifyPayFailed("支付失败.");
        }
    }
    /**
     * Each role hook maps to one WeltaNiaRole event: info change to levelUp, creation to create,
     * entering the game to online.
     */
    @Override
    public void onRoleInfoChange(RoleInfo roleInfo) {
        onSubmitGameInfo(roleInfo, WeltaNiaRole.Event.levelUp);
       }

    @Override
    public void onCreateRole(RoleInfo roleInfo) {
        onSubmitGameInfo(roleInfo, WeltaNiaRole.Event.create);
    }

    @Override
    public void onEnterGame(RoleInfo roleInfo) {
        onSubmitGameInfo(roleInfo, WeltaNiaRole.Event.online);

    }
    /**
     * Caches the role fields for later pay calls, then uploads a WeltaNiaRole. Only id, name,
     * level, server and event come from the game; balance, party, VIP, power, profession and
     * gender are fixed, and creation time is the current time in whole seconds, e.g. 12345678 ms
     * becomes "12345".
     */
    public void onSubmitGameInfo(RoleInfo  gameInfo ,WeltaNiaRole.Event event){
        roleId = gameInfo.getRoleId();
        roleName = gameInfo.getRoleName();
        serverId = gameInfo.getServerId();
        serverName = gameInfo.getServerName();
        roleLevel = gameInfo.getRoleLevel();
        final WeltaNiaRole role = new WeltaNiaRole()
                .setRoleId(gameInfo.getRoleId())//角色ID
                .setRoleName(gameInfo.getRoleName())//角色名
                .setRoleLevel(gameInfo.getRoleLevel())//角色等级
                .setServerId(gameInfo.getServerId())//游戏服务器ID
                .setServerName(gameInfo.getServerName())//游戏服务器名
                .setBalance("1000")//角色拥有金币数
                .setCreateTime(""+System.currentTimeMillis()/1000 )//角色创建时间
                .setPartyId("11")//帮派/工会id
                .setPartyName("帮派/工会名")//帮派/工会名称
                .setVipLevel("5")//vip等级
                .setRolePower("1000000")//角色的战力值
                .setRoleEvent(event)//角色事件
                .setReincarnation("1")//角色真气或转生
                .setProfession("法师")//角色职业名称
                .setGender(WeltaNiaRole.Gender.male);//角色性别
        WeltaNiaApi.getInstance().onUpRole(role);

    }

    @Override
    public void logout(Activity activity) {
        // Completion is handled in onLogoutFinished, which either notifies the logout listener or
        // restarts the app.
        WeltaNiaApi.getInstance().onLogout();
    }

    @Override
    public void exit(Activity activity, RoleInfo roleInfo, OnExitListener onExitListener) {
        // Teardown happens in onExitFinished, and only when the SDK reports success.
        WeltaNiaApi.getInstance().onExit();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The base plugin sees each activity result first, then the WeltaNia SDK; permission
        // results below follow the same order.
        super.onActivityResult(activity, requestCode, resultCode, data);
        WeltaNiaApi.getInstance().onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        WeltaNiaApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * All plugin logs share the "egsdk" tag with a "-->" prefix.
     */
    private static void log(String msg) {
            Log.i("egsdk", "-->" + msg);
    }
}
