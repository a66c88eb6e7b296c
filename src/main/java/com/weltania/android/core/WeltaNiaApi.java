/*
 * Singleton bridge between the game and the channel object held by ConfigHolder. Game-facing onX
 * methods report to BRDevtool and forward to the channel, with the current activity attached. The
 * channel answers through the onChannelX methods, which update shared fields and notify the
 * BREventListener. The state field starts as failure, is replaced by init and login results, is
 * reset on logout, and is handed to the channel with each request. onInit must be called twice:
 * first it asks for the protocol, and after onChannelProtocol(true) it runs the channel's init.
 */
package com.weltania.android.core;

import android.content.Intent;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;
import com.weltania.android.event.BREventListener;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.platform.WeltaNiaChannel;
import com.weltania.android.utils.BRDevtool;
import com.weltania.android.utils.BRLogger;

import java.util.UUID;

public class WeltaNiaApi {
    private static final WeltaNiaApi INSTANCE = new WeltaNiaApi();

    private BREventListener listener;
    /**
     * The channel instance whose protocol was accepted; compared by identity, so a channel
     * recreated by ConfigHolder.init must be agreed to again.
     */
    private WeltaNiaChannel agreed;
    private WeltaNiaState state = new WeltaNiaState(WeltaNiaState.Code.failure, "not initialised");
    /**
     * Only the latest payment is kept; if a second onPay comes before the first result,
     * onChannelPayment reports the second.
     */
    private WeltaNiaPay pay;

    public static WeltaNiaApi getInstance() {
        return INSTANCE;
    }

    public void setEventListener(BREventListener listener) {
        report();
        this.listener = listener;
    }

    public void onInit() {
        report();
        WeltaNiaChannel channel = channel();
        // Before agreement, agreed is null while channel() never returns null, so the protocol
        // request is what runs first.
        if (agreed != channel) {
            channel.onProtocol();
        } else {
            channel.onInit(state);
        }
    }

    public void onLogin() {
        report();
        channel().onLogin(false);
    }

    public void onPay(WeltaNiaPay pay) {
        // Overwrites any order number the caller set with a random UUID minus its hyphens, 32 hex
        // characters.
        pay.setOrderNum(UUID.randomUUID().toString().replace("-", ""));
        this.pay = pay;
        report(pay);
        channel().onPayment(state, pay);
    }

    public void onUpRole(WeltaNiaRole role) {
        report(role);
        WeltaNiaState result;
        // Only a RuntimeException from the channel counts as failure; anything else propagates and
        // the listener is not told.
        try {
            channel().onUpRole(state, role);
            result = new WeltaNiaState(WeltaNiaState.Code.success, "upRole success");
        } catch (RuntimeException e) {
            BRLogger.w(e);
            result = new WeltaNiaState(WeltaNiaState.Code.failure, String.valueOf(e.getMessage()));
        }
        if (hasListener()) listener.onUpRoleFinished(result, role);
    }

    public void onLogout() {
        report();
        channel().onLogout(state);
    }

    public void onExit() {
        report();
        channel().onExit();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        report(requestCode, resultCode);
        for (BRLifecycleListener l : channel().getLifecycleListeners()) {
            l.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        report(requestCode, permissions, grantResults);
        for (BRLifecycleListener l : channel().getLifecycleListeners()) {
            l.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onChannelProtocol(boolean agree) {
        // Refusing clears any earlier agreement, so the next onInit asks for the protocol again.
        agreed = agree ? ConfigHolder.getChannel() : null;
        WeltaNiaState result = agree ? new WeltaNiaState(WeltaNiaState.Code.success, "protocol agreed")
                : new WeltaNiaState(WeltaNiaState.Code.failure, "protocol refused");
        if (hasListener()) listener.onProtocolEnd(result);
    }

    public void onChannelInit(WeltaNiaState result) {
        state = result;
        if (hasListener()) listener.onInitFinished(result);
    }

    public void onChannelLogin(WeltaNiaState result, String uid) {
        state = result;
        boolean success = result.getCode() == WeltaNiaState.Code.success;
        // Each successful login gets a fresh random token; on any other code the listener gets a
        // null user.
        WeltaNiaUser user = success ? new WeltaNiaUser(uid, UUID.randomUUID().toString()) : null;
        if (hasListener()) listener.onLoginFinished(result, user);
        // The floating view is shown only after the listener has heard of the login.
        if (success) channel().onFloating(true);
    }

    public void onChannelPayment(WeltaNiaState result) {
        if (hasListener()) listener.onPayFinished(result, pay);
    }

    public void onChannelLogout(WeltaNiaState result) {
        // The stored state becomes failure whatever the channel reports, so later channel calls
        // see a logged-out session.
        state = new WeltaNiaState(WeltaNiaState.Code.failure, "logged out");
        if (hasListener()) listener.onLogoutFinished(result);
        channel().onFloating(false);
    }

    public void onChannelExit(WeltaNiaState result) {
        if (hasListener()) listener.onExitFinished(result);
    }

    private WeltaNiaChannel channel() {
        WeltaNiaChannel channel = ConfigHolder.getChannel();
        if (channel == null) throw new IllegalStateException("WeltaNia channel not created");
        // The activity may be null if no screen was registered with ActivityTracker.
        channel.setActivity(ActivityTracker.getCurrentActivity());
        return channel;
    }

    private boolean hasListener() {
        if (listener == null) BRLogger.d("no BREventListener set");
        return listener != null;
    }

    // BRDevtool names the event after this method's caller
    private void report(Object... params) {
        // Arguments travel as one array; the calls without arguments send an empty one.
        BRDevtool.getInstance().reportCode(params);
    }
}
