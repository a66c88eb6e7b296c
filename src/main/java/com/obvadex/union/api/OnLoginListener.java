/*
 * Callback pair for a login outcome: a data Bundle on success, or a reason on failure.
 */
package com.obvadex.union.api;

import android.os.Bundle;

public interface OnLoginListener {

    void onLoginSuccess(Bundle data);

    void onLoginFailed(String reason);
}
