package com.vellatia.sell.common.base;

import android.app.Application;

import com.vellatia.sell.common.ObserverManager;

/**
 * The manifest's Application. It hands the application context to ObserverManager, so code run
 * without any screen (a push starting the process) can still reach preferences and services.
 */
public class BaseApp extends Application {

    // Same value as the manifest's versionName; MainActivity compares its first two parts with
    // the server's version.
    public static String APP_VERSION = "1.0.0";

    @Override
    public void onCreate() {
        super.onCreate();
        ObserverManager.setContext(getApplicationContext());
    }
}
