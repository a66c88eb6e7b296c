// Stand-in for the QuickSDK host's extend-call callback (outside code; not rebuilt).
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... args);
}
