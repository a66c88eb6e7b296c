// Stand-in for the QuickSDK host's package configuration (outside code; not rebuilt).
package com.quicksdk.utility;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    private final Map<String, String> values = new HashMap<>();

    /**
     * The values here are fixed in this stub, while the host SDK reads them from its package
     * configuration.
     */
    private AppConfig() {
        values.put("quicksdk_channel_name", "jianyiwan");
        values.put("quicksdk_channel_type", "jianyiwan");
        values.put("quicksdk_product_code", "example");
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getChannelType() {
        return values.get("quicksdk_channel_type");
    }

    public String getProductCode() {
        return values.get("quicksdk_product_code");
    }

    public String getConfigValue(String key) {
        return values.get(key);
    }
}
