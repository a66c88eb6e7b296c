/*
 * Callback for the end of exit. AbsSdkPlugin's default exit calls it at once.
 */
package com.obvadex.union.api;

public interface OnExitListener {

    void onSdkExit();
}
