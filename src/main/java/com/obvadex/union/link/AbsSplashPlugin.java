/*
 * Holds the splash settings a subclass reads: a context from the constructor and five values
 * filled through setters. The values are protected so subclasses use them directly. Orientation
 * and full-screen arrive as strings and are not parsed here. delayTime stays 0 and the rest stay
 * null until set.
 */
package com.obvadex.union.link;

import android.content.Context;

public abstract class AbsSplashPlugin {

    protected Context mContext;
    protected String gameLaunchActivity;
    protected String screenOrientation;
    protected String isFullScreen;
    protected long delayTime;
    protected String extra;

    public AbsSplashPlugin(Context context) {
        this.mContext = context;
    }

    public void setGameLaunchActivityString(String gameLaunchActivity) {
        this.gameLaunchActivity = gameLaunchActivity;
    }

    public void setScreenOrientationString(String screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public void setIsFullScreen(String isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
