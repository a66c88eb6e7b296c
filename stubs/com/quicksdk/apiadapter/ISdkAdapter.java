// Stand-in for the QuickSDK host's SDK adapter interface (outside code; not rebuilt).
package com.quicksdk.apiadapter;

import android.app.Activity;

public interface ISdkAdapter {
    void init(Activity activity);

    void exit(Activity activity);

    boolean isShowExitDialog();
}
