/*
 * Callback interface that receives a Bundle of data when the account switches.
 */
package com.obvadex.union.api;

import android.os.Bundle;

public interface OnSwitchAccountListener {

    void onSwitchAccount(Bundle data);
}
