/*
 * Turns SDK login and payment outcomes into calls on the listeners held in SdkState, and delivers
 * every call on the main thread through one shared Handler. Each notify method reads the current
 * listener at call time, builds any Bundle payload then, and posts a Runnable; when no listener is
 * registered it only logs. Success paths clear their listener after it runs, so a later success
 * needs a fresh registration. Failure and cancel paths leave the listener in place.
 */
package com.obvadex.union.core;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.obvadex.union.api.OnLoginListener;
import com.obvadex.union.api.OnPayListener;
import com.obvadex.union.api.OnSwitchAccountListener;
import com.obvadex.union.api.UserInfo;
import com.obvadex.union.util.DeviceUtils;
import com.obvadex.union.util.EgLog;

public final class CallbackNotifier {
	/**
	 * Bound to the main Looper at class load, so post and postDelayed run their Runnable on the UI
	 * thread whichever thread calls them.
	 */
	private static Handler mainHandler = new Handler(Looper.getMainLooper());

	public synchronized static void notifyLoginSuccess(final UserInfo userInfo){
		
		EgLog.log("--notifyLoginSuccess.");
		if(userInfo!=null)
			EgLog.logTagged("egsdk",userInfo.toString());
		
		final OnLoginListener listener = SdkState.getLoginListener();
		// With a null userInfo the Bundle stays empty, and the listener is still called with it.
		final Bundle bundle=new Bundle();
		if(userInfo!=null){
			bundle.putString("key_sid", userInfo.getSid());
			bundle.putString("key_user_id", userInfo.getUserId());
			bundle.putString("key_token", userInfo.getToken());

			bundle.putString("key_user_name", userInfo.getUserName());
			bundle.putString("key_user_nickname", userInfo.getNickName());
			bundle.putString("key_unix_time", userInfo.getUnixTime());
		}
		final OnSwitchAccountListener switchListener = SdkState.getSwitchAccountListener();
		// A pending login listener takes priority. The switch-account listener gets the same
		// Bundle keys only when no login listener is set.
		if(listener!=null){
			post(new Runnable() {
				@Override
				public void run() {
					try{
						listener.onLoginSuccess(bundle);
						// Cleared only after onLoginSuccess returns; if the callback throws, the
						// listener stays registered.
						SdkState.setLoginListener(null);
					}catch(Exception e){
						e.printStackTrace();
						EgLog.log("--notifyLoginSuccess error: "+e.getMessage());
					}
					
					// Sits outside the try, so it runs even when the callback threw; it is skipped
					// if the Activity reference is gone.
					Activity activity=SdkState.getActivityFromRef();
					if(activity!= null) {
						DeviceUtils.afterLogin(activity);
					}
				}
			});
		}else if(switchListener!=null){
			// the player switched account inside the channel's own screens
			post(new Runnable() {
				@Override
				public void run() {
					// Unlike the other callbacks this call has no try, so an exception here
					// propagates out of the main-thread Runnable.
					switchListener.onSwitchAccount(bundle);
				}
			});
		}else {

			EgLog.log("--notifyLoginSuccess error: listener is null.");
		}
	}

	public synchronized static void notifyLoginFailed(final String msg){

		EgLog.log("--notifyLoginFailed. msg="+msg);

		final OnLoginListener listener = SdkState.getLoginListener();
		if(listener!=null){
			post(new Runnable() {
				@Override
				public void run() {
					try{
						listener.onLoginFailed(msg);
					}catch(Exception e){
						e.printStackTrace();
						EgLog.log("--notifyLoginFailed error: "+e.getMessage());
					}
				}
			});
		}else {
			EgLog.log("--notifyLoginFailed error: listener is null.");
		}
	}

	public synchronized static void notifyPaySuccess(){

		EgLog.log("--notifyPaySuccess.");
		
		final OnPayListener listener = SdkState.getPayListener();
		if(listener!=null){
			final Bundle bundle=new Bundle();
			// The order id is read now, on the calling thread, not when the Runnable later runs.
			bundle.putString("key_order_id", PayManager.getInstance().getOrderId());
			
			
			post(new Runnable() {
				@Override
				public void run() {
					try{
						listener.onPaySuccess(bundle);
						// Only success clears the pay listener; notifyPayFailed and
						// notifyPayCancel keep it.
						SdkState.setPayListener(null);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			});
		}else {
			EgLog.log("--notifyPaySuccess error: listener is null.");
		}
	}

	public synchronized static void notifyPayFailed(final String msg) {
		EgLog.log("--notifyPayFailed. msg="+msg);
		final OnPayListener listener = SdkState.getPayListener();
		if (listener != null) {
			post(new Runnable() {
				@Override
				public void run() {
					try {
						listener.onPayFailed(msg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}else {

			EgLog.log("--notifyPayFailed error: listener is null.");
		}
	}

	public synchronized static void notifyPayCancel() {
		EgLog.log("--notifyPayCancel.");
		final OnPayListener listener = SdkState.getPayListener();
		if (listener != null) {
			post(new Runnable() {
				@Override
				public void run() {
					try {
						listener.onPayCancel();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}else {
			EgLog.log("--notifyPayCancel error: listener is null.");
		}
	}


	public static void post(Runnable runnable) {
		mainHandler.post(runnable);
	}

	public static void postDelayed(Runnable runnable, long delay) {
		mainHandler.postDelayed(runnable, delay);
	}
	
}
