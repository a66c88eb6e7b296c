/*
 * On creation it runs the framework's onCreate, then hands itself to BRUtils.toGameMain.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.os.Bundle;

import com.weltania.android.utils.BRUtils;

public class ProxyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BRUtils.toGameMain(this);
    }
}
