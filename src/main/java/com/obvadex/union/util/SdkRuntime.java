/*
 * Reports whether the app may post notifications: false when no NotificationManager is available,
 * otherwise the user's setting.
 */
package com.obvadex.union.util;

import android.app.NotificationManager;
import android.content.Context;

public class SdkRuntime {

    /** 用户允许通知时才请求推送 */
    public static boolean isPushAllowed(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.areNotificationsEnabled();
    }
}
