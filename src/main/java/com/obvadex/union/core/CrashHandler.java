/*
 * Installs itself as the process-wide handler for uncaught exceptions. On a crash it appends a
 * timestamped report to error.txt under StoragePaths.CONFIG_PATH, holding the app version, Build
 * fields and the full cause chain, and then passes the crash on. init must run first, because it
 * stores the Context used for device info and saves the previous default handler. handleException
 * returns false, so a crash reaches the saved handler whenever one existed. The three-second wait
 * and process kill run only when no earlier handler was installed.
 */
package com.obvadex.union.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Environment;
import android.os.Process;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class CrashHandler implements UncaughtExceptionHandler {
	
	
	
	private static CrashHandler INSTANCE = new CrashHandler();
	private Context context;
	private UncaughtExceptionHandler defaultHandler;

	private Map<String, String> deviceInfo = new HashMap<String, String>();

	private CrashHandler() {

	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context;
		// Saved before being replaced, so the earlier handler still receives crashes.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		if (!handleException(throwable) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, throwable);
		} else {
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Process.killProcess(Process.myPid());
			System.exit(1);
		}
	}

	private boolean handleException(Throwable throwable) {
		if (throwable != null) {
			// deviceInfo is an instance map kept across calls, so keys from an earlier collection
			// are overwritten rather than cleared.
			collectDeviceInfo(context);
			writeErrorLog(throwable);
		}
		return false;
	}

	public void collectDeviceInfo(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				// Reads static Build fields. A null value throws at toString, and the catch skips
				// that field.
				Object obj = field.get(null);
				deviceInfo.put(field.getName(), obj.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private String writeErrorLog(Throwable throwable) {
		StringBuffer buffer = new StringBuffer();
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, hence the +1. Fields are not zero-padded, so minute 5
		// prints as "5", not "05".
		int month = c.get(Calendar.MONTH) + 1;
		int date = c.get(Calendar.DATE);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int min = c.get(Calendar.MINUTE);
		int sec = c.get(Calendar.SECOND);
		String time = year + "-" + month + "-" + date + " " + hour + ":" + min
				+ ":" + sec;
		buffer.append("\r\n").append("\r\n").append("\r\n");
		buffer.append("************************************************" + time
				+ "****************************************\r\n");

		buffer.append("\r\n");
		for (Entry<String, String> entry : deviceInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			buffer.append(key).append("=").append(value).append("\n");
		}

		Writer writer = new StringWriter();
		PrintWriter pw = new PrintWriter(writer);
		throwable.printStackTrace(pw);
		Throwable cause = throwable.getCause();
		// printStackTrace already prints the "Caused by" sections, so each cause's trace appears
		// again on its own after the main trace.
		while (cause != null) {
			cause.printStackTrace(pw);
			cause = cause.getCause();
		}
		pw.close();
		buffer.append(writer.toString());

		try {
			String fileName = "error.txt";
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String path = StoragePaths.CONFIG_PATH;
				File dir = new File(path);
				if (!dir.exists()) {
					// mkdir creates only the config directory itself. If its parent is missing,
					// the file calls below throw, the empty catch takes the exception, and null is
					// returned.
					dir.mkdir();
				}
				File logFile = new File(path + File.separator +"error.txt");
				if (!logFile.exists()) {
					logFile.createNewFile();
				}
								
				// Opened in append mode, so reports build up in one file.
				FileWriter fw = new FileWriter(logFile, true);
				fw.write(buffer.toString());
				fw.close();
			
			}
			// Returned even when external storage is not mounted and nothing was written.
			return fileName;

		} catch (Exception e) {
		}
		return null;
	}

}
