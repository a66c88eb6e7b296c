/*
 * Forwards host application lifecycle calls into the BRApplication base class: each onProxy method
 * calls the matching superclass method (attachBaseContext, onCreate, onConfigurationChanged) and
 * only then logs under the "egsdk" tag, while onApplicationPluginCreate ignores its argument and
 * does nothing.
 */
package com.obvadex.union.impl;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.weltania.android.BRApplication;
import com.obvadex.union.link.ISdkApplication;

/**
 * 应用承载器 & 消息转发
 */
public class EGameDuoDuoApplicationPlugin extends  BRApplication implements ISdkApplication {

    @Override
    public void onApplicationPluginCreate(String s) {
    }

    @Override
    public void onProxyAttachBaseContext(
            Context context) {
        super.attachBaseContext(context);
        Log.i("egsdk", "onProxyAttachBaseContext");
    }

    @Override
    public void onProxyCreate() {
        super.onCreate();
        Log.i("egsdk", "onProxyCreate");

    }

    @Override
    public void onProxyConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Log.i("egsdk", "onProxyConfigurationChanged");

    }

}
