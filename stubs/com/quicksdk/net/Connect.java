// Stand-in for the QuickSDK host's own login check (outside code; not rebuilt).
package com.quicksdk.net;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class Connect {
    private static final Connect INSTANCE = new Connect();

    public static Connect getInstance() {
        return INSTANCE;
    }

    private static String check(UserInfo user) {
        Log.d("QuickSDK", "login check " + user);
        return user == null || TextUtils.isEmpty(user.getUID()) ? "user has no uid" : null;
    }

    public void login(Activity activity, UserInfo user, LoginNotifier notifier) {
        if (notifier == null) {
            return;
        }
        String error = check(user);
        if (error == null) {
            notifier.onSuccess(user);
        } else {
            notifier.onFailed(error, "");
        }
    }

    public void login(Activity activity, UserInfo user, SwitchAccountNotifier notifier) {
        if (notifier == null) {
            return;
        }
        String error = check(user);
        if (error == null) {
            notifier.onSuccess(user);
        } else {
            notifier.onFailed(error, "");
        }
    }
}
