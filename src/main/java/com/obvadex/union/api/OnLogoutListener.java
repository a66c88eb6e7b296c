/*
 * Callback interface that receives a Bundle of data when a logout happens.
 */
package com.obvadex.union.api;

import android.os.Bundle;

public interface OnLogoutListener {

    void onLogout(Bundle data);
}
