/*
 * Uses every AbsSdkPlugin default unchanged; only the constructor is added.
 */
package com.obvadex.union.link;

import android.content.Context;

/**
 * 默认插件：eg_sdk.bin 没有配置渠道插件时使用
 */
public class MySdkPlugin extends AbsSdkPlugin {

    public MySdkPlugin(Context context) {
        super(context);
    }
}
