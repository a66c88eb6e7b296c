// Stand-in for the QuickSDK host's own login check (outside code; not rebuilt).
package com.quicksdk.net;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

public class Connect {
    private static final Connect INSTANCE = new Connect();

    public static Connect getInstance() {
        return INSTANCE;
    }

    // a SwitchAccountNotifier is a LoginNotifier too
    public void login(Activity activity, UserInfo user, LoginNotifier notifier) {
        Log.d("QuickSDK", "login check " + user);
        if (notifier == null) {
            return;
        }
        if (user == null || TextUtils.isEmpty(user.getUID())) {
            notifier.onFailed("user has no uid", "");
        } else {
            notifier.onSuccess(user);
        }
    }
}
