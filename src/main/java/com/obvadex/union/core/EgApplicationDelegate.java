/*
 * Forwards an Application's lifecycle into the SDK. The constructor records the Application and
 * builds the proxy application plugin, and attachBaseContext and onConfigurationChanged pass
 * through to that proxy. onCreate runs the full SDK start-up, which installs the crash handler and
 * fills SdkState with the context, plugin and sdk id. The proxy and the plugin then react to
 * creation before SdkState.init and the later hooks run.
 */
package com.obvadex.union.core;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.obvadex.union.link.AbsSdkPlugin;
import com.obvadex.union.link.ISdkApplication;
import com.obvadex.union.manager.ApplicationRegistry;
import com.obvadex.union.util.ContextHolder;
import com.obvadex.union.util.DeviceUtils;
import com.obvadex.union.util.EgLog;
import com.obvadex.union.util.SdkRuntime;

public class EgApplicationDelegate{

    private Application application;
    
    private  ISdkApplication sdkApplication;

    public EgApplicationDelegate(Application application) {
        this.application = application;
        ContextHolder.init(this.application);
        sdkApplication= PluginsManager.createProxyApplicationPlugin(this.application);
    }

   /**
    * Does not rebuild sdkApplication, which keeps the proxy created from the constructor's
    * Application.
    */
   public void setApplication(Application application) {
        this.application = application;
        ContextHolder.init(application);
    }

   public void attachBaseContext(Context base) {
		Log.d("egsdk","EgApplication.attachBaseContext");
        if (sdkApplication != null) {
            // Passes the stored application rather than the base Context it was given.
            sdkApplication.onProxyAttachBaseContext(application);
        }
   }

    public void onCreate() {
    	Log.d("egsdk","EgApplication.onCreate");
        initSdk();
    }
    
    void initSdk(){
    	 Log.d("egsdk","EgApplication.initEgApplication.");

         CrashHandler crashHandler = CrashHandler.getInstance();
         // Runs before the null check, so the handler is installed even when the method then
         // throws.
         crashHandler.init(application);

         if (application == null) {
             throw new IllegalArgumentException("app is null.");
         }
         
         Log.d("egsdk","--currentUsdkVer="+ SdkState.getVersionName() +", cpUsdkVer="+SdkState.getAppVersion(application));
         
         AbsSdkPlugin sdkPlugin = PluginsManager.createSdkPlugin(application);
         SdkState.setInited(true);
         SdkState.setAppContext(application);
         SdkState.setSdkPlugin(sdkPlugin);
         SdkState.setSdkId(PluginsManager.readSdkParams(application));

         // These proxy and plugin callbacks run after SdkState already holds the context, plugin
         // and sdk id set above.
         if (sdkApplication != null) {
             sdkApplication.onProxyCreate();
         }

         if (sdkPlugin != null) {
             sdkPlugin.onApplicationCreate(application);
         }

         
         // A false result is only logged; start-up goes on with the registry, push and device
         // hooks either way.
         if(SdkState.init()) {
             EgLog.log("EgSDK.initEgApplication->sdk初始化成功.");
             
         }else {

             EgLog.log("EgSDK.initEgApplication->sdk初始化失败.");
         }
         
         ApplicationRegistry.getInstance().onApplicationInit();
         
         requestPushIfGranted();

         DeviceUtils.afterApplicationInit(application);
         

    }
    

    public void onConfigurationChanged(Configuration newConfig) {
    	Log.d("egsdk","EgApplication.onConfigurationChanged");
        if (sdkApplication != null) {
            sdkApplication.onProxyConfigurationChanged(newConfig);
        }
    }

    private static void requestPushIfGranted() {
        if (SdkRuntime.isPushAllowed(SdkState.getAppContext())) {
        	EgLog.log("--requestPushMessage");
        	
        	DeviceUtils.requestPushMessage();
        }
    }

}
