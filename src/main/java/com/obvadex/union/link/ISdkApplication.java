/*
 * Contract for an application plugin: it is built from a plugin string, then driven through
 * proxied attach, create and configuration-change callbacks.
 */
package com.obvadex.union.link;

import android.content.Context;
import android.content.res.Configuration;

public interface ISdkApplication {

    void onApplicationPluginCreate(String pluginString);

    void onProxyAttachBaseContext(Context context);

    void onProxyCreate();

    void onProxyConfigurationChanged(Configuration configuration);
}
