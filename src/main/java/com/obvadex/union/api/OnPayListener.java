/*
 * Callback set for a payment outcome: success with extra data, failure with a reason, or
 * cancellation.
 */
package com.obvadex.union.api;

import android.os.Bundle;

public interface OnPayListener {

    void onPaySuccess(Bundle extra);

    void onPayFailed(String reason);

    void onPayCancel();
}
