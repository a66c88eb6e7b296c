/*
 * Builds a map describing the channel that ConfigHolder created: its class name, SDK code and SDK
 * sub-code. When no channel exists the map comes back empty instead of null.
 */
package com.weltania.android.core;

import com.weltania.android.platform.WeltaNiaChannel;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ChannelInfo {
    private ChannelInfo() {
    }

    public static Map<String, String> getDetails() {
        // LinkedHashMap keeps the keys in the order they are put, so output lists channel,
        // sdkCode, then sdkSubCode.
        Map<String, String> details = new LinkedHashMap<String, String>();
        WeltaNiaChannel channel = ConfigHolder.getChannel();
        if (channel != null) {
            details.put("channel", channel.getClass().getName());
            details.put("sdkCode", channel.getSdkCode());
            details.put("sdkSubCode", channel.getSdkSubCode());
        }
        return details;
    }
}
