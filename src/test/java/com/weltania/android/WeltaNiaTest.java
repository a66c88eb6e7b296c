/*
 * Robolectric tests checking two things: that the proxy activity launches the game's main activity
 * and then finishes, and that setting a role through the qs user adapter writes reports to a
 * content provider. The reports are read back from the inserts Robolectric records. Both tests use
 * the shared static TestKit fields app, activity, qs and role, after TestKit.start() has run.
 */
package com.weltania.android;

import static com.obvadex.union.TestKit.activity;
import static com.obvadex.union.TestKit.app;
import static com.obvadex.union.TestKit.qs;
import static com.obvadex.union.TestKit.role;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obvadex.union.TestKit;
import com.weltania.android.platform.ProxyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WeltaNiaTest {

    @Before
    public void setUp() throws Exception {
        TestKit.start();
    }

    @Test
    public void proxyActivityOpensGameMainAndFinishes() {
        // setup() takes ProxyActivity through create, start, resume and visible, so whatever it
        // launches in those callbacks is recorded before the loop reads it.
        Activity proxy = Robolectric.buildActivity(ProxyActivity.class).setup().get();
        String started = "";
        // Each getNextStartedActivity call removes one recorded intent, so the loop drains them
        // all. The trailing space after every class name stops the check from matching a longer
        // name with the same start.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            started += intent.getComponent().getClassName() + " ";
        }
        assertTrue(started, started.contains("com.example.game.GameActivity "));
        assertTrue(proxy.isFinishing());
    }

    @Test
    public void devtoolGetsCodeAndChannelReports() {
        qs.adtUser().setGameRoleInfo(activity, role(), true);
        // The trailing space is the separator inserts() puts after each URI, so the URI must end
        // exactly at onUpRole.
        assertTrue(inserts().contains("content://com.weltania.devtools.Provider/code/onUpRole "));
        // Advances the main looper by two simulated seconds, running tasks posted with delays up
        // to that, before the Channel report is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // (?s) lets .* cross lines, while [^\n]* keeps the match on the Channel line, which must
        // hold a value 95游 followed by a space.
        assertTrue(inserts().matches("(?s).*/event/Channel [^\n]*=95游 .*"));
    }

    /**
     * One line per recorded insert, as the URI, a space and the ContentValues. The result is empty
     * when nothing was inserted, so every check fails.
     */
    private static String inserts() {
        String all = "";
        for (InsertStatement insert : shadowOf(app.getContentResolver()).getInsertStatements()) {
            all += insert.getUri() + " " + insert.getContentValues() + "\n";
        }
        return all;
    }
}
