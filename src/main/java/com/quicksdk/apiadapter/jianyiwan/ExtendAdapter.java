/*
 * Answers extension-function calls for function code 105 only: isFunctionSupported is true for it
 * alone, and each of the three call variants routes it to replyWithDefaults while ignoring other
 * codes and any parameters. The reply is a fixed JSON object, passed to the callback when one is
 * given; the same age and real-name values are then written into the current user info before
 * plugin call 10086 is made with it.
 */
package com.quicksdk.apiadapter.jianyiwan;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.apiadapter.IExtendAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendAdapter implements IExtendAdapter {
	/**
	 * Copied from ActivityAdapter.channelTag when the singleton is built, so later changes to that
	 * tag are not seen here.
	 */
	private final String tag = ActivityAdapter.channelTag;
	private boolean adultChannel = false;
	private int ageChannel = -1;

	private static class AdapterHolder{
		static ExtendAdapter instance =new ExtendAdapter();

		private AdapterHolder() {
		}
	}
	
	public static ExtendAdapter getInstance() {return AdapterHolder.instance;}
	

	@Override
	public String callFunction(Activity activity, int apiCode) {
		Log.d(tag, "callFunction&&&&&&&&&&&&&&&&you use funcType===" + apiCode);

		if (apiCode == 105) {
			replyWithDefaults(activity, null);
		}
		// Returns an empty string for every code.
		return "";
	}

	@Override
	public void callFunctionWithParams(Activity activity, int funcType, Object... paramsObject) {
		Log.d(tag, "callFunctionWithParams&&&&&&&&&&&&&&&&you use funcType===" + funcType);

		if (funcType == 105) {
			replyWithDefaults(activity, null);
		}
	}

	@Override
	public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack baseCallBack, Object... paramsObject) {
		Log.d(tag, "callFunctionWithParamsCallBack&&&&&&&&&&&&&&&&you use funcType===" + funcType);

		if (funcType == 105) {
			replyWithDefaults(activity, baseCallBack);
		}

	}

	@Override
	public boolean isFunctionSupported(int funcType) {
		Log.d(tag, "isSupportedFunc&&&&&&&&&&&&&&&&funcType===" + funcType);
		return (funcType == 105);
	}


	public void setAdultChannel(boolean openAdult) {
		adultChannel = openAdult;
		Log.d(tag, "adultChannel=======" + adultChannel);
	}

	public void setAgeChannel(int age) {
		ageChannel = age;
		Log.d(tag, "ageChannel=======" + ageChannel);
	}

	private void replyWithDefaults(final Activity activity, BaseCallBack baseCallBack) {

		JSONObject ret = new JSONObject();
		try {

			// Only uid varies; for uid "u1" the reply is
			// {"uid":"u1","age":20,"realName":true,"resumeGame":true,"other":""}, key order aside.
			ret.put("uid", UserAdapter.getInstance().getUserInfo(activity).getUID());
			ret.put("age", 20);
			ret.put("realName", true);
			ret.put("resumeGame", true);
			ret.put("other", "");
		} catch (JSONException e) {
		}
		String msg = ret.toString();
		Log.d(tag, "默认返回：\t" + msg);
		// Without a callback, as from callFunction and callFunctionWithParams, the JSON is only
		// logged; the user info update below runs either way.
		if (baseCallBack != null) {
			baseCallBack.onSuccess(ret);
		}
		// 写入默认实名信息并通知插件
		UserAdapter.getInstance().getUserInfo(activity).setRealName("1");
		// Stored as the strings "1" and "20", while the JSON carries boolean true and the number
		// 20.
		UserAdapter.getInstance().getUserInfo(activity).setAge("20");
		Extend.getInstance().callPlugin(activity, 10086, UserAdapter.getInstance().getUserInfo(activity));


	}
}
