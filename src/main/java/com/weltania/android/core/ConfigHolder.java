/*
 * Reads the weltania.json asset into a cached JSONObject on first use and creates the channel by
 * reflection from the top-level "channel" class name. init() drops both, so the next lookup
 * rereads the asset. It needs BRUtils.init to have run first, because opening the asset uses the
 * stored Application. getString returns the caller's default whenever the section, key or whole
 * file is missing.
 */
package com.weltania.android.core;

import com.weltania.android.platform.WeltaNiaChannel;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class ConfigHolder {
    private static final String ASSET = "weltania.json";

    private static JSONObject config;
    private static WeltaNiaChannel channel;

    private ConfigHolder() {
    }

    public static void init() {
        config = null;
        channel = null;
        try {
            // With no "channel" key the name is "", Class.forName fails, the error is only logged
            // and channel stays null; WeltaNiaApi.channel() then throws IllegalStateException.
            channel = (WeltaNiaChannel) Class.forName(getString(null, "channel", "")).getDeclaredConstructor().newInstance();
        } catch (Throwable throwable) {
            BRLogger.w(throwable);
        }
    }

    public static WeltaNiaChannel getChannel() {
        return channel;
    }

    public static String getString(String section, String key, String def) {
        // A null section reads keys from the top-level object; a named section that is absent or
        // not an object yields the default.
        JSONObject json = section == null ? config() : config().optJSONObject(section);
        return json == null ? def : json.optString(key, def);
    }

    private static JSONObject config() {
        // Only a successful parse is cached; after a failure config stays null, so every later
        // call retries the asset read.
        if (config != null) return config;
        try {
            InputStream in = BRUtils.getApplication().getAssets().open(ASSET);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                config = new JSONObject(out.toString("UTF-8"));
            } finally {
                in.close();
            }
            return config;
        } catch (Throwable throwable) {
            BRLogger.w(throwable);
            // The empty object returned on failure is not cached, but it makes every lookup in
            // this call fall back to its default.
            return new JSONObject();
        }
    }
}
