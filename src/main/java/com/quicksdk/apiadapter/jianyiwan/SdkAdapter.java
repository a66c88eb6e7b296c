/*
 * Handles start-up and exit for the channel. init registers EgSDK logout and switch-account
 * listeners that forward into UserAdapter, then reports success to the QuickSDK init notifier.
 * exit hands EgSDK the role last stored by UserAdapter.setGameRoleInfo and relays the outcome to
 * the exit notifier. printThrowableInfo is also used by the other adapters to log a throwable's
 * stack trace between begin and end markers.
 */
package com.quicksdk.apiadapter.jianyiwan;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.obvadex.union.api.EgSDK;
import com.obvadex.union.api.OnExitListener;
import com.obvadex.union.api.OnLogoutListener;
import com.obvadex.union.api.OnSwitchAccountListener;
import com.obvadex.union.api.RoleInfo;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {

	/**
	 * Static so the static printThrowableInfo can use it; filled from ActivityAdapter.channelTag
	 * in the static block.
	 */
	private static String logTag;
	/**
	 * Never changed in this class, so isShowExitDialog returns true.
	 */
	private boolean showExitDialog = true;

	static {
		logTag = ActivityAdapter.channelTag;
	}

	public static SdkAdapter getInstance() {
		return AdapterHolder.instance;
	}

	public static void printThrowableInfo(Throwable e) {
		Log.e(logTag, "====printThrowableInfo begin====");
		// Collects the stack trace into one string so it goes to the log as a single error entry.
		StringWriter writer = new StringWriter();
		e.printStackTrace(new PrintWriter(writer));
		Log.e(logTag, writer.toString());
		Log.e(logTag, "====printThrowableInfo end====");
	}

	public void checkUpdate(Activity arg0) {
	}

	@Override
	public void exit(final Activity activity) {
		Log.d(logTag, "exit");
		try {
			// Reads UserAdapter's shared RoleInfo; before any setGameRoleInfo call, it holds only
			// what its constructor set.
			RoleInfo exitRoleInfo = UserAdapter.getInstance()
					.getChannelRoleInfo();
			Log.d(logTag, "exit roleInfo.getServerId()=====" + exitRoleInfo.getRoleId());
			Log.d(logTag, "exit roleInfo.getRoleName()=====" + exitRoleInfo.getRoleName());
			Log.d(logTag, "exit roleInfo.getRoleName()=====" + exitRoleInfo.getRoleName());
			Log.d(logTag, "exit roleInfo.getServerId()=====" + exitRoleInfo.getServerId());
			Log.d(logTag, "exit roleInfo.getServerName()=====" + exitRoleInfo.getServerName());
			// Success is signalled only when EgSDK calls onSdkExit; a failure comes only from an
			// exception thrown in this block.
			EgSDK.invokeExit(activity, exitRoleInfo, new OnExitListener() {
				@Override
				public void onSdkExit() {
					exitSuccessed();
				}
			});
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.EXIT);
			exitFailed(e);
		}
	}

	public void exitFailed(String msg) {
		Log.e(logTag, "exit failed :" + msg);
		if (QuickSDK.getInstance().getExitNotifier() != null)
			QuickSDK.getInstance().getExitNotifier().onFailed(msg == null ? "" : msg, "");
	}

	/**
	 * th.getMessage() may be null and is passed on unchanged, unlike exitFailed(String).
	 */
	public void exitFailed(Throwable th) {
		Log.e(logTag, "exit failed");
		printThrowableInfo(th);
		if (QuickSDK.getInstance().getExitNotifier() != null)
			QuickSDK.getInstance().getExitNotifier().onFailed(th.getMessage(), "");
	}

	public void exitSuccessed() {
		Log.d(logTag, "exit successed");
		if (QuickSDK.getInstance().getExitNotifier() != null)
			QuickSDK.getInstance().getExitNotifier().onSuccess();
	}

	public String getChannelSdkVersion() {
		return "1.1.2";
	}

	public String getSdkSubVersion() {
		return "8";
	}

	@Override
	public void init(final Activity activity) {
		Log.d(logTag, "init");

		try {
			EgSDK.setOnLogoutListener(new OnLogoutListener()
			{
				@Override
				public void onLogout(Bundle data) {
					// A logout started from the channel side goes through the same path as a
					// game-started logout, which clears the stored user.
					UserAdapter.getInstance().logoutSuccessed();
				}
			});
			EgSDK.setOnSwitchAccountListener(new OnSwitchAccountListener()
			{
				@Override
				public void onSwitchAccount(Bundle data) {
					// The uid is passed as both uid and username, because the bundle is read only
					// for an id and a token.
					String uid = data.getString("key_user_id");
					String token = data.getString("key_token");
					UserAdapter.getInstance().switchAccountSuccessed(activity, uid, uid, token);
				}
			});
			initSuccessed();
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.INIT);
			initFailed(e);
		}
	}

	public void initFailed(String msg) {
		Log.e(logTag, "init failed:" + msg);
		if (QuickSDK.getInstance().getInitNotifier() != null)
			QuickSDK.getInstance().getInitNotifier()
					.onFailed(msg == null ? "" : msg, "");
	}

	public void initFailed(Throwable th) {
		Log.e(logTag, "init failed");
		printThrowableInfo(th);
		if (QuickSDK.getInstance().getInitNotifier() != null)
			QuickSDK.getInstance().getInitNotifier().onFailed(th.getMessage(), "");
	}

	public void initSuccessed() {
		Log.d(logTag, "init successed");
		if (QuickSDK.getInstance().getInitNotifier() != null)
			QuickSDK.getInstance().getInitNotifier().onSuccess();
	}

	@Override
	public boolean isShowExitDialog() {
		return this.showExitDialog;
	}
	
	/**
	 * The instance is created once, when this holder class is first loaded by getInstance.
	 */
	static class AdapterHolder {
		static SdkAdapter instance = new SdkAdapter();

		private AdapterHolder() {
		}
	}
	
}
