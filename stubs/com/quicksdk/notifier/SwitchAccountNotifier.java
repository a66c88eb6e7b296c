// Stand-in for the QuickSDK host's switch-account notifier (outside code; not rebuilt).
package com.quicksdk.notifier;

// the same answers as a login
public interface SwitchAccountNotifier extends LoginNotifier {
}
