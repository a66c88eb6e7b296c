// Stand-in for the QuickSDK host's error-report stage enum (outside code; not rebuilt).
package com.quicksdk.ex;

public enum ExNode {
    INIT, LOGIN, LOGOUT, PAY, EXIT
}
