/*
 * Holder for SDK start-up settings: a numeric app id, app key, orientation, channel id and an
 * extra string. Each is set and read on its own, with no validation.
 */
package com.obvadex.union.api;

public class SdkConfig {

    /**
     * Held as a long, while the other identifiers here are Strings.
     */
    private long appId;
    private String appKey;
    /**
     * Held as a plain int; no value is checked or mapped here.
     */
    private int orientation;
    private String extra;
    private String channelId;

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
