/*
 * End-to-end tests of the jianyiwan QuickSDK adapter running over the union plugin, the SDKAPI
 * channel SDK and the local union server under Robolectric. Each test starts from TestKit.start
 * and drives the adapter through qs. It then checks the notifier strings in events, toasts, or
 * lines logged under SDKAPI. Steps that wait for the server use await; steps asserted right after
 * the call complete on the calling thread.
 */
package com.quicksdk.apiadapter.jianyiwan;

import static com.obvadex.union.TestKit.activity;
import static com.obvadex.union.TestKit.await;
import static com.obvadex.union.TestKit.controller;
import static com.obvadex.union.TestKit.events;
import static com.obvadex.union.TestKit.login;
import static com.obvadex.union.TestKit.qs;
import static com.obvadex.union.TestKit.role;
import static com.obvadex.union.TestKit.sdkapi;
import static com.obvadex.union.TestKit.serverDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import com.kyzh.gamesdk.api.SDKAPI;
import com.kyzh.gamesdk.bean.info.PlayerInfo;
import com.obvadex.union.TestKit;
import com.obvadex.union.core.SdkState;
import com.obvadex.union.impl.EGameDuoDuoSDKPlugin;
import com.quicksdk.BaseCallBack;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.weltania.android.core.ConfigHolder;
import com.weltania.android.platform.JiuWuYouChannel;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class ChannelFlowTest {

    @Before
    public void setUp() throws Exception {
        TestKit.start();
    }

    /**
     * The amount is in yuan. 6.0 reaches the channel as money=6.0 and converts to 600 fen through
     * Utiles.
     */
    private static OrderInfo order(String cpOrderId) {
        OrderInfo order = new OrderInfo();
        order.setGoodsID("g1");
        order.setGoodsName("gold");
        order.setCount(1);
        order.setAmount(6.0);
        order.setCpOrderID(cpOrderId);
        return order;
    }

    @Test
    public void appStartLoadsPluginsFromAssetsAndMetaData() {
        assertTrue(SdkState.getSdkPlugin() instanceof EGameDuoDuoSDKPlugin);
        assertEquals("1001", SdkState.getSdkPlugin().getSdkId());
        assertEquals(10001, SdkState.getAppId());
        assertTrue(SdkState.isSdkReady());
        assertTrue(ConfigHolder.getChannel() instanceof JiuWuYouChannel);
    }

    @Test
    public void quickSdkInit() {
        qs.adtSdk().init(activity);
        assertEquals("[init ok]", events.toString());
    }

    @Test
    public void loginIsCheckedByUnionServer() throws Exception {
        login();
        assertEquals("[init ok, login ok 1001_p1]", events.toString());
    }

    @Test
    public void loginFailsWithChannelInitFailedOrNobodySignedInOrNoServerAnswer() throws Exception {
        qs.adtSdk().init(activity);
        // Reaches ConfigHolder's private static config by reflection and edits its params object
        // in place, so the channel sees an empty GameId on the next login.
        Field config = ConfigHolder.class.getDeclaredField("config");
        config.setAccessible(true);
        JSONObject params = ((JSONObject) config.get(null)).getJSONObject("params");
        String gameId = params.getString("GameId");
        params.put("GameId", "");
        qs.adtUser().login(activity);
        await("login failed 初始化失败：GameId is empty");
        params.put("GameId", gameId);
        // With nobody signed in at SDKAPI, the second login attempt must fail at the channel.
        SDKAPI.getInstance().signIn(null);
        qs.adtUser().login(activity);
        await("login failed 登录失败：");
        SDKAPI.getInstance().signIn(TestKit.PLAYER);
        // The server is restarted in finally even if the wait fails, so later tests still reach
        // it.
        serverDown(true);
        try {
            qs.adtUser().login(activity);
            await("login failed 登录失败.");
        } finally {
            serverDown(false);
        }
        assertFalse(events.toString().contains("login ok"));
    }

    @Test
    public void roleReportsAreCreateEnterLevelUp() throws Exception {
        login();
        qs.adtUser().setGameRoleInfo(activity, role(), true);
        qs.adtUser().setGameRoleInfo(activity, role(), false);
        qs.adtUser().setGameRoleInfo(activity, role(), false);
        // Collects each single-digit reportId in log order. One create call and two enter calls
        // must yield 4, then 2, then 5.
        Matcher m = Pattern.compile("submitRoleInfo reportId=(\\d) roleId=r1").matcher(sdkapi());
        String ids = "";
        while (m.find()) {
            ids += m.group(1);
        }
        assertEquals("425", ids);
    }

    @Test
    public void payOrdersFromServerThenChannelAnswers() throws Exception {
        login();
        qs.adtPay().pay(activity, "qs1", "gold", order("cp1"), role());
        // The channel is unpaid by default, so the first order goes through the server and is then
        // refused by the channel.
        await("pay failed cp1 支付失败：");
        assertTrue(sdkapi().contains("money=6.0 roleID=r1"));
        // Paid is reset in finally, so a failed wait does not leave later tests paying
        // successfully.
        SDKAPI.getInstance().setPaid(true);
        try {
            qs.adtPay().pay(activity, "qs2", "gold", order("cp2"), role());
            await("pay ok cp2");
        } finally {
            SDKAPI.getInstance().setPaid(false);
        }
    }

    @Test
    public void payWithoutOrderIdOrServerAnswerOrOrderInfo() throws Exception {
        qs.adtPay().pay(activity, "", "gold", order(""), role());
        await("订单号不能为空");
        serverDown(true);
        try {
            qs.adtPay().pay(activity, "qs4", "gold", order("cp4"), role());
            await("pay failed cp4 支付失败");
        } finally {
            serverDown(false);
        }
        // The channel SDK logged no pay orderId line for either failed attempt.
        assertFalse(sdkapi().contains("pay orderId"));
        events.clear();
        qs.adtPay().pay(activity, "qs5", "gold", null, role());
        // A null order fails at once with an empty cpOrderId, which gives two spaces between pay
        // failed and the message.
        assertEquals("[pay failed  没有订单信息]", events.toString());
    }

    @Test
    public void payWhileAnOrderIsPayingKeepsThatOrder() throws Exception {
        login();
        qs.adtPay().pay(activity, "qs6", "gold", order("cp6"), role());
        OrderInfo second = order("cp7");
        second.setAmount(12.0);
        GameRoleInfo otherServer = role();
        otherServer.setServerID("s2");
        // The second order differs in amount and server, so the log shows which order the channel
        // paid.
        qs.adtPay().pay(activity, "qs7", "gold", second, otherServer);
        await("支付失败：");
        String log = sdkapi();
        // Splitting on the marker counts its occurrences: a log with one pay orderId line splits
        // into two parts, giving 1.
        assertEquals(log, 1, log.split("pay orderId").length - 1);
        assertTrue(log, log.contains("money=6.0 roleID=r1") && log.contains("serverID=s1"));
    }

    @Test
    public void logoutFromGameAndFromChannel() throws Exception {
        login();
        events.clear();
        // The game-side logout notifies once, before returning; the channel-side logout after it
        // must add a second event.
        qs.adtUser().logout(activity);
        assertEquals("[logout ok]", events.toString());
        SDKAPI.getInstance().logout(activity);
        assertEquals("[logout ok, logout ok]", events.toString());
        assertNull(qs.adtUser().getUserInfo(activity));
    }

    @Test
    public void accountSwitchInsideChannel() throws Exception {
        login();
        SDKAPI.getInstance().switchAccount(new PlayerInfo("p2", "Han Meimei", "110101200002021234", "pi2"));
        await("switch ok 1001_p2");
        // Compares the exact list: switching adds only the switch event, with no separate logout
        // or login events.
        assertEquals("[init ok, login ok 1001_p1, switch ok 1001_p2]", events.toString());
    }

    @Test
    public void exitFinishesActivityAndKillsProcess() {
        qs.adtSdk().exit(activity);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void realNameQuery105() throws Exception {
        login();
        events.clear();
        qs.adtExtend().callFunction(activity, 105);
        UserInfo user = qs.adtUser().getUserInfo(activity);
        // Function 105 fills the real-name flag and the age into the user info as the strings 1
        // and 20.
        assertEquals("1", user.getRealName());
        assertEquals("20", user.getAge());
        BaseCallBack callBack = new BaseCallBack() {
            @Override
            public void onSuccess(Object... args) {
                events.add(String.valueOf(args[0]));
            }
        };
        qs.adtExtend().callFunctionWithParamsCallBack(activity, 105, callBack);
        qs.adtExtend().callFunctionWithParamsCallBack(activity, 106, callBack);
        // 106 is unsupported, so its callback never fires and only the 105 callback adds an event;
        // events was cleared after login.
        assertFalse(qs.adtExtend().isFunctionSupported(106));
        assertEquals(1, events.size());
        // The callback's first argument is JSON text that starts with uid, then age as a number
        // and realName as a boolean.
        assertTrue(events.get(0).startsWith("{\"uid\":\"1001_p1\",\"age\":20,\"realName\":true"));
    }

    @Test
    public void lifecycleAndResultsReachChannelSdk() throws Exception {
        login();
        ShadowLog.clear();
        // Pause and resume go through the activity controller, not through adtActivity, yet they
        // must still appear in the channel SDK log.
        controller.pause().resume();
        qs.adtActivity().onActivityResult(activity, 7, -1, new Intent());
        String log = sdkapi();
        assertTrue(log, log.contains("onPause " + activity));
        assertTrue(log, log.contains("onResume " + activity));
        assertTrue(log, log.contains("onActivityResult 7 -1"));
        qs.adtActivity().onDestroy(activity);
        Activity recreated = Robolectric.buildActivity(Activity.class).setup().get();
        // A recreated activity passes through onCreate again after onDestroy, and string resources
        // such as pay_failed must still resolve to a non-zero id.
        qs.adtActivity().onCreate(recreated);
        assertTrue(ActivityAdapter.getResId("pay_failed", "string") != 0);
    }

    @Test
    public void yuanToFenRounds() {
        assertEquals(600, Utiles.dealMoneyToFenWithInteger(6.0));
        assertEquals(10, Utiles.dealMoneyToFenWithInteger(0.1));
        // 0.29 * 100 is 28.999999999999996 as a double, so rounding gives 29 where a plain int
        // cast would give 28.
        assertEquals(29, Utiles.dealMoneyToFenWithInteger(0.29));
    }
}
