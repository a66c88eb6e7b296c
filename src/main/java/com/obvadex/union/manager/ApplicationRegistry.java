/*
 * Process-wide singleton holding a pay flag. onApplicationInit sets the flag to 1 if SdkState
 * reports the SDK ready at that moment, else 0, and getPayFlag returns the flag. It reads 0 until
 * onApplicationInit runs.
 */
package com.obvadex.union.manager;

import com.obvadex.union.core.SdkState;
import com.obvadex.union.util.EgLog;

public class ApplicationRegistry {

    private static final ApplicationRegistry instance = new ApplicationRegistry();
    private int payFlag = 0;

    public static ApplicationRegistry getInstance() {
        return instance;
    }

    /** 应用初始化完成：SDK 就绪后下单时带上支付标记 */
    public void onApplicationInit() {
        payFlag = SdkState.isSdkReady() ? 1 : 0;
        EgLog.debug("--ApplicationRegistry.onApplicationInit payFlag=" + payFlag);
    }

    public int getPayFlag() {
        return payFlag;
    }
}
