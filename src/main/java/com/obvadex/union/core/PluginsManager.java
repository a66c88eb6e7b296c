/*
 * Builds three optional plugins, plus a parameter string, from bundled asset files by reflection.
 * Each asset holds JSON that names the plugin class and its settings. Content lacking either brace
 * is first passed through ParamDecoder.decode. The class name is loaded with Class.forName and
 * instantiated, then configured from the remaining JSON fields. The SDK plugin falls back to a
 * built-in MySdkPlugin, while the application and splash plugins come back null when a step fails.
 */
package com.obvadex.union.core;

import android.content.Context;
import android.text.TextUtils;

import com.obvadex.union.util.EgLog;
import com.obvadex.union.util.FileUtils;
import com.obvadex.union.util.ParamDecoder;
import com.obvadex.union.link.AbsSdkPlugin;
import com.obvadex.union.link.AbsSplashPlugin;
import com.obvadex.union.link.ISdkApplication;
import com.obvadex.union.link.MySdkPlugin;

import org.json.JSONObject;

public class PluginsManager {

    /**
     * Reads eg_application.bin, instantiates the named class through its no-argument constructor,
     * then passes the whole JSON text to onApplicationPluginCreate. Returns null for an empty
     * asset, a missing or empty plugin_name, or any exception while parsing, loading or creating
     * the class.
     */
    public static ISdkApplication createProxyApplicationPlugin(Context context) {
        ISdkApplication application = null;
        String pluginString = FileUtils.readAssetFile(context, "eg_application.bin");
        // A string containing both braces is taken as plain JSON. Anything else, including a null
        // read, goes to the decoder.
        if (!(pluginString != null && pluginString.contains("{") && pluginString.contains("}"))) {
            pluginString = ParamDecoder.decode(pluginString);
        }
        EgLog.debug("PluginsManager.createProxyApplicationPlugin->pluginStr=" + pluginString);
        if (!TextUtils.isEmpty(pluginString)) {
            try {
                JSONObject jsonObject = new JSONObject(pluginString);
                String pluginName = jsonObject.optString("plugin_name", "");
                if (TextUtils.isEmpty(pluginName)) {
                    return null;
                }
                Class c = Class.forName(pluginName);
                application = (ISdkApplication) c.newInstance();
                application.onApplicationPluginCreate(pluginString);
            } catch (Exception e) {
                application = null;
                e.printStackTrace();
                return application;
            }
        }
        return application;
    }

    /**
     * Unlike the other factories, this one falls back instead of returning null. Any failure,
     * including an empty or unknown plugin_name, leaves absSdkPlugin null, and then MySdkPlugin
     * with sdk id "10000" is used.
     */
    public static AbsSdkPlugin createSdkPlugin(Context context) {
        AbsSdkPlugin absSdkPlugin = null;
        String str = FileUtils.readAssetFile(context, "eg_sdk.bin");
        if (str == null || !str.contains("{") || !str.contains("}")) {
            str = ParamDecoder.decode(str);
        }
        EgLog.debug("PluginsManager.createSDKPlugin->pluginStr=" + str);
        if (!TextUtils.isEmpty(str)) {
            try {
                boolean isEgDebug = false;
                JSONObject obj = new JSONObject(str);
                String pluginName = obj.optString("plugin_name", "");
                String sdkId = obj.optString("sdk_id", "");
                String isDebug = obj.optString("is_debug", "");
                String extra = obj.optString("extra", "");
                if ("1".equals(isDebug)) {
                    isEgDebug = true;
                }
                Class<?> cls = Class.forName(pluginName);
                // SDK and splash plugin classes must declare a public constructor that takes a
                // Context.
                absSdkPlugin = (AbsSdkPlugin) cls.getDeclaredConstructor(Context.class).newInstance(context);
                absSdkPlugin.setSdkId(sdkId);
                absSdkPlugin.setIsDebug(isDebug);
                absSdkPlugin.setExtra(extra);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (absSdkPlugin == null) {
            absSdkPlugin = new MySdkPlugin(context);
            String sdkId = "10000";
            absSdkPlugin.setSdkId(sdkId);
        }
        return absSdkPlugin;
    }

    /**
     * Reads eg_splash.bin. Missing keys take these defaults: orientation "0", full screen "1",
     * delay 2000 and empty extra. Returns null when the asset is empty or when parsing, loading or
     * construction throws.
     */
    public static AbsSplashPlugin createSplashPlugin(Context context) {
        AbsSplashPlugin absSplashPlugin = null;
        String str = FileUtils.readAssetFile(context, "eg_splash.bin");
        if (str == null || !str.contains("{") || !str.contains("}")) {
            str = ParamDecoder.decode(str);
        }
        EgLog.debug("PluginsManager.createSplashPlugin->pluginStr=" + str);
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject obj = new JSONObject(str);
                String pluginName = obj.optString("plugin_name", "");
                String gameLaunchActivity = obj.optString("game_launch_activity", "");
                String screenOrientation = obj.optString("screen_orientation", "0");
                String isFullScreen = obj.optString("is_full_screen", "1");
                String extra = obj.optString("extra", "");
                long delayTime = obj.optLong("delay_time", 2000);
                Class<?> cls = Class.forName(pluginName);
                absSplashPlugin = (AbsSplashPlugin) cls.getDeclaredConstructor(Context.class).newInstance(context);
                absSplashPlugin.setGameLaunchActivityString(gameLaunchActivity);
                absSplashPlugin.setScreenOrientationString(screenOrientation);
                absSplashPlugin.setIsFullScreen(isFullScreen);
                absSplashPlugin.setDelayTime(delayTime);
                absSplashPlugin.setExtra(extra);
            } catch (Exception e) {
                absSplashPlugin = null;
                e.printStackTrace();
            }
        }
        return absSplashPlugin;
    }

    /**
     * Returns the eg_tsdk.bin text, decoded when it is not plain JSON. The text is not parsed or
     * checked here.
     */
    public static String readSdkParams(Context context) {
        String params = FileUtils.readAssetFile(context, "eg_tsdk.bin");
        if (!(params != null && params.contains("{") && params.contains("}"))) {
            params = ParamDecoder.decode(params);
        }
        EgLog.debug("PluginsManager.readSDKParams->sdkParams=" + params);
        return params;
    }
}
