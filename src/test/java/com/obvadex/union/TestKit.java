/*
 * Test fixture that plays the game around the SDK under Robolectric. start brings up one
 * UnionServer per JVM and points the eg.api.url system property at it. On every call, start also
 * clears the recorded events, creates the jianyiwan adapter factory by reflection, drives
 * application and activity start-up through it, and signs PLAYER in at SDKAPI. It then registers
 * QuickSDK notifiers that append short strings to events. Tests call start first, then login or
 * direct adapter calls, and check the results through await and sdkapi.
 */
package com.obvadex.union;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.kyzh.gamesdk.api.SDKAPI;
import com.kyzh.gamesdk.bean.info.PlayerInfo;
import com.obvadex.union.server.UnionServer;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The game's side: the union server, QuickSDK's notifiers and the game's activity. */
public class TestKit {
    /**
     * The player signed in at the channel SDK. After login, the union uid is the plugin's sdk id,
     * an underscore and this id, such as 1001_p1.
     */
    public static final PlayerInfo PLAYER = new PlayerInfo("p1", "Li Lei", "110101200001011234", "pi1");
    /** What the QuickSDK notifiers were told, in order. */
    public static final List<String> events = new ArrayList<String>();
    public static Application app;
    public static IAdapterFactory qs;
    public static ActivityController<Activity> controller;
    public static Activity activity;
    private static UnionServer server;
    /**
     * Kept so that serverDown(false) restarts the server on the same port and the URL already in
     * eg.api.url stays valid.
     */
    private static int port;

    public static void start() throws Exception {
        // The server and the property are set only on the first start; later tests reuse the same
        // server.
        if (server == null) {
            server = UnionServer.start(0);
            port = server.port();
            System.setProperty("eg.api.url", server.url());
        }
        events.clear();
        app = RuntimeEnvironment.getApplication();
        // Created by class name, which needs a public no-argument constructor.
        qs = (IAdapterFactory) Class.forName("com.quicksdk.apiadapter.jianyiwan.AdapterFactory").newInstance();
        // Application init runs before any activity exists. The activity callbacks then follow in
        // create, start, resume order, after Robolectric has set the activity up.
        qs.adtActivity().onApplicationInit(app);
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        qs.adtActivity().onCreate(activity);
        qs.adtActivity().onStart(activity);
        qs.adtActivity().onResume(activity);
        SDKAPI.getInstance().signIn(PLAYER);
        // Each test starts with PLAYER signed in and with payments failing at the channel until
        // the test calls setPaid(true).
        SDKAPI.getInstance().setPaid(false);
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                events.add("init ok");
            }

            @Override
            public void onFailed(String message, String trace) {
                events.add("init failed " + message);
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo user) {
                events.add("login ok " + user.getUID());
            }

            @Override
            public void onCancel() {
                events.add("login cancel");
            }

            @Override
            public void onFailed(String message, String trace) {
                events.add("login failed " + message);
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                events.add("logout ok");
            }

            @Override
            public void onFailed(String message, String trace) {
                events.add("logout failed " + message);
            }
        }).setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderId, String cpOrderId, String extras) {
                events.add("pay ok " + cpOrderId);
            }

            @Override
            public void onCancel(String cpOrderId) {
                events.add("pay cancel " + cpOrderId);
            }

            @Override
            public void onFailed(String cpOrderId, String message, String trace) {
                // A null order gives an empty cpOrderId, which leaves two spaces between pay
                // failed and the message.
                events.add("pay failed " + cpOrderId + " " + message);
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                events.add("exit ok");
            }

            @Override
            public void onFailed(String message, String trace) {
                events.add("exit failed " + message);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo user) {
                events.add("switch ok " + user.getUID());
            }

            @Override
            public void onCancel() {
                events.add("switch cancel");
            }

            @Override
            public void onFailed(String message, String trace) {
                events.add("switch failed " + message);
            }
        });
    }

    /** QuickSDK init, then the player (PLAYER) logs in at the channel. */
    public static void login() throws InterruptedException {
        qs.adtSdk().init(activity);
        qs.adtUser().login(activity);
        await("login ok");
    }

    /** Runs the main looper until the events or the latest toast hold text; HTTP runs on real threads. */
    public static void await(String text) throws InterruptedException {
        // Allows ten seconds. Each pass advances the main looper by 600 ms to run posted
        // callbacks, then sleeps 20 ms so HTTP threads outside the looper can finish.
        long end = System.currentTimeMillis() + 10000;
        String seen;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            // The events and the latest toast are matched as one string, so text from either one
            // ends the wait.
            seen = events + " toast:" + ShadowToast.getTextOfLatestToast();
            if (seen.contains(text)) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        // The failure message includes the last string seen, showing what did arrive.
        fail("no \"" + text + "\" in " + seen);
    }

    public static void serverDown(boolean down) {
        if (down) {
            server.stop();
        } else {
            server = UnionServer.start(port);
        }
    }

    /** The messages the channel SDK logged. */
    public static String sdkapi() {
        StringBuilder log = new StringBuilder();
        // Takes only entries under the SDKAPI tag, one message per line, so tests can search them
        // or run a regex over them.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDKAPI")) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    /**
     * Builds a fresh object on each call, so a test may change its copy, such as the server id,
     * without affecting others.
     */
    public static GameRoleInfo role() {
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("s1");
        role.setServerName("S1");
        role.setGameRoleID("r1");
        role.setGameRoleName("Hero");
        role.setGameRoleLevel("10");
        return role;
    }
}
