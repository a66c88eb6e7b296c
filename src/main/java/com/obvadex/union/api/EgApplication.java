/*
 * Hands the application lifecycle to an EgApplicationDelegate. The delegate is created in
 * attachBaseContext, the earliest callback, so it exists before onCreate and
 * onConfigurationChanged forward to it. Each override calls super before the delegate.
 */
package com.obvadex.union.api;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.obvadex.union.core.EgApplicationDelegate;

public class EgApplication extends Application {

    private EgApplicationDelegate delegate;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        delegate = new EgApplicationDelegate(this);
        delegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        delegate.onCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        delegate.onConfigurationChanged(newConfig);
    }
}
