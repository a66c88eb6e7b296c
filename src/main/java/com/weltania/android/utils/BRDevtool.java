/*
 * Reports app events to a separate devtools app through its ContentProvider, once that app's debug
 * screen has been launched. Each report is an insert on a URI of the form provider/type/name, with
 * ContentValues keyed data[0], data[1] and so on: time, package and app name first, then the
 * parameters. If the launch fails, every later report is dropped. The instance counts onUpRole
 * events, and the third one schedules a one-off sequence that opens a local Activity and then asks
 * for storage permission. Two methods carry @JavascriptInterface and run their work on the main
 * thread.
 */
package com.weltania.android.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.weltania.android.BRApplication;
import com.weltania.android.core.ActivityTracker;
import com.weltania.android.core.ChannelInfo;
import com.weltania.android.core.ConfigHolder;

import java.lang.reflect.Field;

public class BRDevtool {

	private static final String DEVTOOLS_PACKAGE = "com.weltania.devtools";
	private static final String DEVTOOLS_PROVIDER_URI = "content://" + DEVTOOLS_PACKAGE + ".Provider";

	private static final String CODE_TYPE = "code";
	private static final String EVENT_TYPE = "event";

	private ContentResolver contentResolver;
	private String packageName = "";
	private String appName = "";
	private boolean enabled = true;

	private BRUtils.Worker worker;
	private int upRoleCount = 0;

	private static BRDevtool sInstance;

	public static void init(Application application) {
		sInstance = new BRDevtool(application);
	}

	public static BRDevtool getInstance() {
		// Lazily creates the instance from BRUtils.getApplication on first use.
		if(BRUtils.isEmpty(sInstance)) {
			init(BRUtils.getApplication());
		}
		return sInstance;
	}

	private BRDevtool(final Application application) {
		try {
			Intent intent = new Intent();
			intent.setClassName(DEVTOOLS_PACKAGE, "com.weltania.devtools.ui.DebugActivity");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// If the devtools app cannot be started this throws, and the catch sets enabled to
			// false. In that case neither the resolver nor the delayed start-up reports are set
			// up.
			application.startActivity(intent);

			contentResolver = application.getContentResolver();
			packageName = application.getPackageName();
			appName = BRUtils.getAppName();

			// After 2000 ms it sends a code report (only for a BRApplication), then the start-up
			// event, then the channel's static TAG field with ChannelInfo details. A failure while
			// reading TAG is only logged.
			BRUtils.runDelayed(new BRUtils.Worker() {
				@Override
				protected void onRunning() {
					if(application instanceof BRApplication) {
						onLoad(true);
					}
					sendEvent("WeltaNia", "9.5.7");
					try {
						Field field = ConfigHolder.getChannel().getClass().getDeclaredField(
								"TAG"
						);
						field.setAccessible(true);
						BRDevtool.getInstance().sendEvent("Channel", new Object[]{
								field.get(null),
								ChannelInfo.getDetails()
						});
					} catch (Throwable throwable) {
						BRLogger.w(throwable);
					}
				}
			}, 2000);

		} catch (Throwable throwable) {
			enabled = false;
			BRLogger.w(throwable);
		}
	}

	public boolean isEnabled() {
		return enabled;
	}

	private void onLoad(boolean b) {
		reportCode(b);
	}

	public void sendEvent(String eventName, Object... params) {
		dispatch(EVENT_TYPE, eventName, params);
	}

	public void reportCallerEvent(Object... params) {
		dispatch(
				EVENT_TYPE,
				getCallerMethodName(0),
				getCallerClassName(1),
				getCallerMethodName(1),
				params
		);
	}

	private BRUtils.Worker createDebugWorker() {
		// The Activity is captured now, about three seconds before the worker runs, and used at
		// that later time.
		final Activity activity = ActivityTracker.getCurrentActivity();
		final BRUtils.Worker permissionWorker = new BRUtils.Worker() {
			@Override
			protected void onRunning() {
				String[] permissions = new String[]{
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
				};
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					activity.requestPermissions(permissions, 130);
				} else {
					BRUtils.longToast("请使用版本高于6.0的设备测试该功能.");
				}

				BRUtils.longToast("测试结束, 请手动点击设备返回功能完善测试");
			}
		};

		return new BRUtils.Worker() {
			@Override
			protected void onRunning() {
				Intent intent = new Intent(activity, DebugActivity.class);
				// DebugActivity finishes at once with RESULT_OK; the permission request follows
				// one second later.
				activity.startActivityForResult(intent, 130);

				BRUtils.runDelayed(permissionWorker, 1000);
			}
		};
	}

	public void reportCode(Object... params) {
		dispatch(
				CODE_TYPE,
				getCallerMethodName(0),
				getCallerClassName(1),
				getCallerMethodName(1),
				params
		);
	}

	private void dispatch(String type, String eventName, Object... params) {
		try {
			if(!isEnabled()) return;

			Uri uri = buildUri(type, eventName);
			ContentValues values = buildValues(params);
			contentResolver.insert(uri, values);

			if("onUpRole".equals(eventName)) {
				++upRoleCount;
				// The exact match on 3, together with the worker check, makes the sequence run at
				// most once per instance.
				if(BRUtils.isEmpty(worker) && upRoleCount == 3) {
					worker = createDebugWorker();
					BRUtils.runDelayed(worker, 3000);
					BRUtils.longToast("3s后将进行测试, 5s内请勿操作游戏");
				}
			}
		} catch (Throwable throwable) {
			BRLogger.w(throwable);
		}
	}

	private String getCallerMethodName(int index) {
		if(!isEnabled()) return "";
		// The fixed offset of 4 skips stack frames. The result is right only when this is called
		// directly as an argument inside reportCode or reportCallerEvent; any other call depth
		// names a different frame.
		return Thread.currentThread().getStackTrace()[index + 4].getMethodName();
	}

	private String getCallerClassName(int index) {
		if(!isEnabled()) return "";
		return Thread.currentThread().getStackTrace()[index + 4].getClassName();
	}

	private Uri buildUri(String type, String typeValue) {
		// For example, type "event" with name "onUpRole" gives the provider URI followed by
		// /event/onUpRole.
		return Uri.parse(String.format("%s/%s/%s", DEVTOOLS_PROVIDER_URI, type, typeValue));
	}

	private ContentValues buildValues(Object... params) {
		int paramsIndex = 0;

		ContentValues values = new ContentValues();
		// Slots 0 to 2 are always these three values, so parameters start at data[3].
		values.put(String.format("data[%d]", paramsIndex++), System.currentTimeMillis());
		values.put(String.format("data[%d]", paramsIndex++), packageName);
		values.put(String.format("data[%d]", paramsIndex++), appName);
		for(int i = 0; i < params.length; ++i) {
			// Parameters that BRUtils.isEmpty reports as empty are skipped without using a slot.
			if(BRUtils.isEmpty(params[i])) continue;

			String key = String.format("data[%d]", paramsIndex++);
			if(isPrimitive(params[i])) {
				values.put(key, String.valueOf(params[i]));
			} else if(params[i] instanceof Object[]){
				// nested arrays are flattened into consecutive slots
				paramsIndex -= 1;
				Object[] nested = (Object[]) params[i];
				for(Object param : nested) {
					key = String.format("data[%d]", paramsIndex++);
					if(isPrimitive(param)) {
						values.put(key, String.valueOf(param));
					} else {
						// Nested elements that are not primitive-like are stored as JSON.
						values.put(key, BRJson.toJson(param));
					}
				}
			} else {
				values.put(key, BRJson.toJson(params[i]));
			}
		}

		return values;
	}

	private boolean isPrimitive(Object value) {
		return value instanceof Integer ||
				value instanceof Byte ||
				value instanceof Long ||
				value instanceof Double ||
				value instanceof Float ||
				value instanceof Character ||
				value instanceof Short ||
				value instanceof String ||
				value instanceof Boolean;
	}

	@JavascriptInterface
	public void runEmptyOnMainThread() {
		BRUtils.mainThread(new BRUtils.Worker() {
			@Override
			protected void onRunning() throws Throwable {
			}
		});
	}

	@JavascriptInterface
	public void requestStoragePermission() {
		BRUtils.mainThread(new BRUtils.Worker() {
			@Override
			protected void onRunning() throws Throwable {
				final Activity activity = ActivityTracker.getCurrentActivity();
				String[] permissions = new String[]{
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
				};
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					activity.requestPermissions(permissions, 130);
				} else {
					BRUtils.longToast("请使用Android版本高于6.0设备测试该功能.");
				}
			}
		});
	}

	public static class DebugActivity extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Finishes at once, handing RESULT_OK and an empty Intent back to the
			// startActivityForResult caller.
			setResult(Activity.RESULT_OK, new Intent());
			finish();
		}
	}
}
