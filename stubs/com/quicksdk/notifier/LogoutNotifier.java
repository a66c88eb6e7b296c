// Stand-in for the QuickSDK host's logout notifier (outside code; not rebuilt).
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
