/*
 * Callbacks WeltaNiaApi invokes when each flow ends, each with a WeltaNiaState. The login user is
 * null unless the code is success, and the payment callback receives the last payment passed to
 * onPay.
 */
package com.weltania.android.event;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;

public interface BREventListener {
    void onProtocolEnd(WeltaNiaState state);

    void onInitFinished(WeltaNiaState state);

    void onLoginFinished(WeltaNiaState state, WeltaNiaUser user);

    void onPayFinished(WeltaNiaState state, WeltaNiaPay pay);

    void onUpRoleFinished(WeltaNiaState state, WeltaNiaRole role);

    void onLogoutFinished(WeltaNiaState state);

    void onExitFinished(WeltaNiaState state);
}
