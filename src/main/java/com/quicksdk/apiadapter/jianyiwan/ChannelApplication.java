/*
 * Application class for this channel; all behavior comes from EgApplication.
 */
package com.quicksdk.apiadapter.jianyiwan;

import com.obvadex.union.api.EgApplication;

public class ChannelApplication extends EgApplication {

}
