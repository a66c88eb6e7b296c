// Stand-in for the QuickSDK host's init notifier (outside code; not rebuilt).
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
