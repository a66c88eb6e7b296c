// The example: a game and QuickSDK's part of the host, run under Robolectric (start command in README.md).
package com.example.game;

import android.app.Application;
import android.os.Looper;
import android.os.Process;

import com.kyzh.gamesdk.api.SDKAPI;
import com.kyzh.gamesdk.bean.info.PlayerInfo;
import com.obvadex.union.server.UnionServer;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the Play scenario from a plain java launch. main hands it to JUnit, whose Robolectric
 * runner supplies an Android environment without a device.
 */
public class Example {

    public static void main(String[] args) {
        // runClasses collects failures instead of throwing, so each trace is printed here. Exit
        // code 0 or 1 tells the shell whether the run succeeded.
        Result result = JUnitCore.runClasses(Play.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Play {

        /**
         * Running total of answers shown so far. await targets are cumulative: init is answer 1,
         * login 2, pay 3 and logout 4. Any extra callback shifts every later target.
         */
        private int answers;

        /**
         * Prints the step and its values on one line and counts one answer. For example,
         * show("pay", "paid", "cp-1001") prints pay: paid cp-1001.
         */
        private void show(String step, Object... values) {
            StringBuilder line = new StringBuilder(step).append(':');
            for (Object value : values) {
                line.append(' ').append(value);
            }
            System.out.println(line);
            answers++;
        }

        // runs the main looper until the notifiers have given `count` answers in all
        private void await(int count) throws InterruptedException {
            // Runs at most 200 rounds, each moving the main looper clock 600 ms and sleeping 20 ms
            // of real time. If the count is not reached the loop just ends without an error, so a
            // missing answer shows only as a missing output line.
            for (int i = 0; i < 200 && answers < count; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                // The real sleep gives work on other threads time to post back to the main looper
                // before the next idle round.
                Thread.sleep(20);
            }
        }

        @Test
        public void play() throws Exception {
            UnionServer server = UnionServer.start(0);
            // The server address is published as a system property before the adapter is loaded.
            // The finally block stops the server even when the scenario throws.
            System.setProperty("eg.api.url", server.url());
            try {
                play(RuntimeEnvironment.getApplication());
            } finally {
                server.stop();
            }
        }

        private void play(Application app) throws Exception {
            System.out.println("union server: " + System.getProperty("eg.api.url"));
            // The notifiers are registered before the adapter exists. Every result, including
            // cancel and failure, therefore reaches show and counts toward await.
            QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
                public void onSuccess() { show("init", "success"); }
                public void onFailed(String message, String trace) { show("init failed", message); }
            }).setLoginNotifier(new LoginNotifier() {
                public void onSuccess(UserInfo user) { show("login", user.getUID(), "token", user.getToken()); }
                public void onCancel() { show("login", "cancelled"); }
                public void onFailed(String message, String trace) { show("login failed", message); }
            }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
                public void onSuccess(UserInfo user) { show("switch account", user.getUID()); }
                public void onCancel() { show("switch account", "cancelled"); }
                public void onFailed(String message, String trace) { show("switch account failed", message); }
            }).setPayNotifier(new PayNotifier() {
                public void onSuccess(String sdkOrderId, String cpOrderId, String extras) { show("pay", "paid", cpOrderId); }
                public void onCancel(String cpOrderId) { show("pay", "cancelled", cpOrderId); }
                public void onFailed(String cpOrderId, String message, String trace) { show("pay failed", cpOrderId, message); }
            }).setLogoutNotifier(new LogoutNotifier() {
                public void onSuccess() { show("logout", "success"); }
                public void onFailed(String message, String trace) { show("logout failed", message); }
            }).setExitNotifier(new ExitNotifier() {
                public void onSuccess() { show("exit", "success"); }
                public void onFailed(String message, String trace) { show("exit failed", message); }
            });

            // QuickSDK loads the channel package by name
            IAdapterFactory factory = (IAdapterFactory) Class.forName("com.quicksdk.apiadapter.jianyiwan.AdapterFactory")
                    .getDeclaredConstructor().newInstance();
            factory.adtActivity().onApplicationInit(app);
            // The static adapter must be set before buildActivity, because GameActivity.onCreate
            // calls it straight away and would throw on null.
            GameActivity.adapter = factory.adtActivity();
            // setup takes the activity through create, start and resume, so the adapter's
            // lifecycle hooks have already run before init.
            GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

            factory.adtSdk().init(activity);
            await(1);

            // the player signs in at the 95you login screen
            SDKAPI.getInstance().signIn(new PlayerInfo("p1001", "玩家一", "110101199001011234", "pi-p1001"));
            factory.adtUser().login(activity);
            await(2);

            GameRoleInfo role = new GameRoleInfo();
            role.setServerID("s1");
            role.setServerName("一区");
            role.setGameRoleID("r1");
            role.setGameRoleName("勇者");
            role.setGameRoleLevel("1");
            // The same role is submitted twice, with the flag true and then false, so both cases
            // of the flag are exercised before the log is printed.
            factory.adtUser().setGameRoleInfo(activity, role, true);
            factory.adtUser().setGameRoleInfo(activity, role, false);
            printChannelLog("submitRoleInfo");

            OrderInfo order = new OrderInfo();
            order.setCpOrderID("cp-1001");
            order.setGoodsID("gold60");
            order.setGoodsName("60金币");
            order.setCount(1);
            order.setAmount(6.0);
            factory.adtPay().pay(activity, "cp-1001", "60金币", order, role);
            await(3);
            // The prefix ends in a space, so only log lines beginning "pay " match, and ones such
            // as "payResult" do not.
            printChannelLog("pay ");

            factory.adtExtend().callFunction(activity, 105);
            UserInfo user = factory.adtUser().getUserInfo(activity);
            System.out.println("real name (105): " + user.getUID() + " realName=" + user.getRealName() + " age=" + user.getAge());

            factory.adtUser().logout(activity);
            await(4);

            factory.adtSdk().exit(activity);
            // Exit is not awaited. idle runs the tasks already due, so the finishing flag and the
            // kill record can be read right after.
            shadowOf(Looper.getMainLooper()).idle();
            // Under Robolectric a process kill is only recorded by ShadowProcess, so the run
            // continues and can report it.
            show("exit", "activity finishing", activity.isFinishing(), "process killed", ShadowProcess.wasKilled(Process.myPid()));
        }

        // what the 95you channel SDK stand-in was handed
        private static void printChannelLog(String call) {
            // ShadowLog keeps android.util.Log output in memory, so the messages logged under the
            // SDKAPI tag can be filtered by prefix here.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDKAPI")) {
                if (item.msg.startsWith(call)) {
                    System.out.println("95you " + item.msg);
                }
            }
        }
    }
}
