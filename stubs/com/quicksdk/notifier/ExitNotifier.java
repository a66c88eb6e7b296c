// Stand-in for the QuickSDK host's exit notifier (outside code; not rebuilt).
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
