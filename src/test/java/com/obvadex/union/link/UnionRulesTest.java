/*
 * Checks two rules of the union layer after TestKit.start. The loaded plugin rejects an empty
 * token with a fixed message. The crash handler writes the throwable to error.txt under
 * CONFIG_PATH, then passes it to the default handler that was installed before its init.
 */
package com.obvadex.union.link;

import static com.obvadex.union.TestKit.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import com.obvadex.union.TestKit;
import com.obvadex.union.core.CrashHandler;
import com.obvadex.union.core.SdkState;
import com.obvadex.union.core.StoragePaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.Thread.UncaughtExceptionHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;

@RunWith(RobolectricTestRunner.class)
public class UnionRulesTest {

    @Before
    public void setUp() throws Exception {
        TestKit.start();
    }

    @Test
    public void tokenCheckWithEmptyTokenFails() {
        // A Hashtable rejects null values, so the empty case uses an empty string.
        Hashtable<String, Object> params = new Hashtable<String, Object>();
        params.put("token", "");
        AbsSdkPlugin.TokenVerifyResponse resp =
                SdkState.getSdkPlugin().tokenVerify(TestKit.activity, "1001_p1", params);
        assertFalse(resp.isSuccess());
        assertEquals("token is empty", resp.getRespMsg());
    }

    @Test
    public void crashIsLoggedThenPassedOn() throws Exception {
        // Grants storage write permission and sets a mounted state before the directories are
        // created, because the error log is read back from CONFIG_PATH.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StoragePaths.ensureDirectories();
        final Throwable[] passedOn = new Throwable[1];
        // The previous default handler is restored in finally, so the recorder does not leak into
        // later tests.
        UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Installed before CrashHandler.init, so it is the handler the test expects init to
        // capture and pass the crash on to.
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                passedOn[0] = throwable;
            }
        });
        try {
            CrashHandler.getInstance().init(app);
            RuntimeException boom = new RuntimeException("boom");
            // Called directly rather than by throwing, so no thread dies during the test.
            CrashHandler.getInstance().uncaughtException(Thread.currentThread(), boom);
            byte[] log = Files.readAllBytes(Paths.get(StoragePaths.CONFIG_PATH + "error.txt"));
            assertTrue(new String(log, StandardCharsets.UTF_8).contains("RuntimeException: boom"));
            assertSame(boom, passedOn[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
