/*
 * Extends the Application activity lifecycle callbacks with callbacks for permission results,
 * activity results and configuration changes, so one listener can receive all of them.
 */
package com.weltania.android.event;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

public interface BRLifecycleListener extends Application.ActivityLifecycleCallbacks {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfiguration(Configuration configuration);
}
