/*
 * Handles the user side of the channel. login asks EgSDK to log in and, on success, builds a
 * UserInfo from the returned id and token and passes it to Connect along with the QuickSDK login
 * notifier; switching account does the same with the switch-account notifier. setGameRoleInfo
 * forwards role data to EgSDK as a create, enter-game or change event, chosen with the
 * pendingEnterGame flag that login sets. It also keeps channelRoleInfo current for
 * SdkAdapter.exit.
 */
package com.quicksdk.apiadapter.jianyiwan;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.obvadex.union.api.EgSDK;
import com.obvadex.union.api.OnLoginListener;
import com.obvadex.union.api.RoleInfo;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;

public class UserAdapter implements IUserAdapter {

	private String logTag = ActivityAdapter.channelTag;
	/**
	 * Null until a login or account switch succeeds, and null again after logout; getUserInfo
	 * returns it as is.
	 */
	private UserInfo userInfo = null;
	// set on login so that the next role report counts as entering the game
	private boolean pendingEnterGame;

	/**
	 * A single instance, updated in place by setGameRoleInfo and read by SdkAdapter.exit.
	 */
	RoleInfo channelRoleInfo = new RoleInfo();

	public static UserAdapter getInstance() {
		return AdapterHolder.instance;
	}
	
	public RoleInfo getChannelRoleInfo() {
		return channelRoleInfo;
	}

	@Override
	public UserInfo getUserInfo(Activity activity) {
		return userInfo;
	}

	@Override
	public void login(final Activity activity) {
		Log.d(this.logTag, "login");
		try {
			EgSDK.invokeLogin(activity, new OnLoginListener() {

				@Override
				public void onLoginFailed(String reason) {
					// A null or empty reason is forwarded as an empty string.
					loginFailed(TextUtils.isEmpty(reason) ? ""
							: reason);
				}

				@Override
				public void onLoginSuccess(Bundle data) {
					// The uid is used as both uid and username, as in the switch-account listener.
					String uid = data.getString("key_user_id");
					String token = data.getString("key_token");
					loginSuccessed(activity, uid, uid, token);
				}
			});
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGIN);
			loginFailed(e);
		}
	}

	public void loginCanceled() {
		Log.d(this.logTag, "login canceled");
		if (QuickSDK.getInstance().getLoginNotifier() != null)
			QuickSDK.getInstance().getLoginNotifier().onCancel();
	}

	public void loginFailed(String msg) {
		Log.e(this.logTag, "login failed content：" + msg);
		if (QuickSDK.getInstance().getLoginNotifier() != null)
			QuickSDK.getInstance().getLoginNotifier().onFailed(msg == null ? ""
							: msg, "");
	}

	public void loginFailed(Throwable th) {
		Log.e(this.logTag, "login failed");
		SdkAdapter.printThrowableInfo(th);
		if (QuickSDK.getInstance().getLoginNotifier() != null)
			QuickSDK.getInstance().getLoginNotifier()
					.onFailed(th.getMessage(), "");
	}

	public void loginSuccessed(Activity activity, String uid, String username, String token) {
		// Set before the Connect call, so a login whose later verification fails still leaves the
		// flag set.
		pendingEnterGame = true;
		Log.d(this.logTag, "login successed");
		this.userInfo = new UserInfo();

		this.userInfo.setUID(uid);
		this.userInfo.setUserName(username);
		this.userInfo.setToken(token);

		// Connect receives the login notifier, so the final login result is reported through it
		// rather than here.
		Connect.getInstance().login(activity, this.userInfo,
				QuickSDK.getInstance().getLoginNotifier());
	}

	@Override
	public void logout(Activity activity) {
		// Does not call EgSDK; it only clears the local user and reports success, so the catch
		// sees only exceptions from the notifier.
		Log.d(this.logTag, "logout");
		try {
			logoutSuccessed();
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGOUT);
			logoutFailed(e);
		}
	}

	public void logoutFailed(String msg) {
		Log.e(this.logTag, "logout failed content：" + msg);
		if (QuickSDK.getInstance().getLogoutNotifier() != null)
			QuickSDK.getInstance().getLogoutNotifier().onFailed(msg == null ? ""
							: msg, "");
	}

	public void logoutFailed(Throwable th) {
		Log.e(this.logTag, "logout failed");
		SdkAdapter.printThrowableInfo(th);
		if (QuickSDK.getInstance().getLogoutNotifier() != null)
			QuickSDK.getInstance().getLogoutNotifier()
					.onFailed(th.getMessage(), "");
	}

	public void logoutSuccessed() {
		Log.d(this.logTag, "logout successed");
		this.userInfo = null;
		if (QuickSDK.getInstance().getLogoutNotifier() != null)
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
	}

	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo,
			boolean create) {
		Log.d(this.logTag, "setGameRoleInfo");
		CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);

		// A fresh RoleInfo goes to EgSDK, while channelRoleInfo is updated field by field so the
		// object SdkAdapter.exit reads stays the same.
		RoleInfo roleInfo = new RoleInfo();
		roleInfo.setRoleId(gameRoleInfo.getGameRoleID());
		roleInfo.setRoleName(gameRoleInfo.getGameRoleName());
		roleInfo.setRoleLevel(gameRoleInfo.getGameRoleLevel());
		roleInfo.setServerId(gameRoleInfo.getServerID());
		roleInfo.setServerName(gameRoleInfo.getServerName());
		
		channelRoleInfo.setRoleId(gameRoleInfo.getGameRoleID());
		channelRoleInfo.setRoleName(gameRoleInfo.getGameRoleName());
		channelRoleInfo.setRoleLevel(gameRoleInfo.getGameRoleLevel());
		channelRoleInfo.setServerId(gameRoleInfo.getServerID());
		channelRoleInfo.setServerName(gameRoleInfo.getServerName());
		
		Log.d(logTag, "enterGame========" + pendingEnterGame);
		// After a login, a call with create true sends onCreateRole and keeps the flag; the next
		// call with create false sends onEnterGame and clears it; later calls send
		// onRoleInfoChange.
		if (create) {
			EgSDK.onCreateRole(roleInfo);
		} else if (pendingEnterGame) {
			EgSDK.onEnterGame(roleInfo);
			pendingEnterGame = false;
		} else {
			EgSDK.onRoleInfoChange(roleInfo);
		}
	}

	public void switchAccountCanceled() {
		Log.d(this.logTag, "switchAccount canceled");
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null)
			QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
	}

	public void switchAccountFailed(String msg) {
		Log.e(this.logTag, "switchAccount failed content：" + msg);
		// A null message is sent as an empty string.
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null)
			QuickSDK.getInstance().getSwitchAccountNotifier()
					.onFailed(msg == null ? "" : msg, "");
	}

	/**
	 * Unlike loginSuccessed, this leaves pendingEnterGame unchanged, and Connect reports through
	 * the switch-account notifier.
	 */
	public void switchAccountSuccessed(Activity activity, String uid, String username, String token)
	{
		Log.d(logTag, "switchAccount successed");
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(username);
		userInfo.setToken(token);
		Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getSwitchAccountNotifier());
	}
	
	/**
	 * The instance is created once, when this holder class is first loaded by getInstance.
	 */
	static class AdapterHolder {
		static UserAdapter instance = new UserAdapter();

		private AdapterHolder() {
		}
	}
	
}
