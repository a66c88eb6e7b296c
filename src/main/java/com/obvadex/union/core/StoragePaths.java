/*
 * Fixes the SDK's folder layout on external storage. It creates the root folder and its config
 * subfolder only when write permission is granted and storage is mounted.
 */
package com.obvadex.union.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import android.support.v4.app.ActivityCompat;

import com.obvadex.union.util.FileUtils;

public class StoragePaths {
	
	/**
	 * Evaluated once at class load; the other two paths are built from it.
	 */
	public static final String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
	
	public static final String SDK_ROOT_PATH = new StringBuilder().append(EXTERNAL_STORAGE_PATH).append("/Android/easygame/").toString();
	public static final String CONFIG_PATH = new StringBuilder().append(SDK_ROOT_PATH).append("config/").toString();
	
	public static void ensureDirectories() {
		Context context = SdkState.getAppContext();
		// Without the permission the method returns silently and creates nothing.
		if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// Root first, since CONFIG_PATH lies inside it.
			ensureDirectory(SDK_ROOT_PATH);
			ensureDirectory(CONFIG_PATH);
		}
	}

	private static void ensureDirectory(String path) {
		if (!FileUtils.exists(path)) {
			FileUtils.createDir(path, false);
		}
	}
}
