/*
 * Relays host activity lifecycle events to EgSDK, logging each under a tag built from the
 * configured quicksdk_channel_name. One shared instance is exposed through a holder class. The
 * static application context is set by onApplicationInit, replaced by onCreate and cleared by
 * onDestroy, and getResId resolves resource ids through it. Configuration, focus, permission and
 * start-activity calls do nothing, and getClassLoader and getResources return null.
 */
package com.quicksdk.apiadapter.jianyiwan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.obvadex.union.api.EgSDK;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

public class ActivityAdapter implements IActivityAdapter {

	private Activity currentActivity;

	/**
	 * Static so other adapters can read it; ExtendAdapter copies it when its instance is built,
	 * and it stays empty until onApplicationInit runs.
	 */
	public static String channelTag = "";

	@Override
	public void onApplicationInit(Context applicationContext) {
		appContext = applicationContext;
		// A channel name of "demo" gives the tag "channel.demo".
		channelTag = "channel."
				+ AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
		Log.i(channelTag, "onApplicationInit");
	}

	private static Context appContext;

	/**
	 * The holder class is loaded, and the instance built, on the first getInstance call.
	 */
	private static class AdapterHolder {
		static ActivityAdapter instance = new ActivityAdapter();

		private AdapterHolder() {
		}
	}

	public static ActivityAdapter getInstance() {
		return AdapterHolder.instance;
	}

	/**
	 * Looks a resource up by name in the app's own package, e.g. getResId("app_name", "string").
	 */
	public static int getResId(String variableName, String resourceType) {
		return appContext.getResources().getIdentifier(variableName,
				resourceType, appContext.getPackageName());
	}
	@Override
	public ClassLoader getClassLoader() {
		return null;
	}

	@Override
	public Resources getResources() {
		return null;
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
								 int resultCode, Intent data) {
		Log.i(channelTag, "onActivityResult");
		EgSDK.onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

	}

	@Override
	public void onCreate(Activity activity) {
		Log.i(channelTag, "onCreate");
		// Kept because onNewIntent receives no activity and forwards using the last created one.
		currentActivity = activity;
		appContext = activity.getApplicationContext();
		EgSDK.onActivityCreate(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.i(channelTag, "onDestroy");
		appContext = null;
		EgSDK.onActivityDestroy(activity);
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.i(channelTag, "onNewIntent");
		EgSDK.onActivityNewIntent(currentActivity, intent);

	}

	@Override
	public void onPause(Activity activity) {
		Log.i(channelTag, "onPause");
		EgSDK.onActivityPause(activity);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
	}

	@Override
	public void onRestart(Activity activity) {
		Log.i(channelTag, "onRestart");
		EgSDK.onActivityRestart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		Log.i(channelTag, "onResume");
		EgSDK.onActivityResume(activity);
	}

	@Override
	public void onStart(Activity activity) {
		Log.i(channelTag, "onStart");
		EgSDK.onActivityStart(activity);
	}

	@Override
	public void onStop(Activity activity) {
		Log.i(channelTag, "onStop");
		EgSDK.onActivityStop(activity);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

	}

	@Override
	public void startActivity(Intent intent) {

	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {

	}

}
