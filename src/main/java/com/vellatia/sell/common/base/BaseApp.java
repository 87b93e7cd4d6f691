/*
 * At process start, stores the application context in ObserverManager before any screen runs. On
 * API 24 and later it also registers a NetworkCheckReceiver for connectivity broadcasts, which
 * stays registered for the life of the process.
 */
package com.vellatia.sell.common.base;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.vellatia.sell.common.ObserverManager;
import com.vellatia.sell.common.receiver.NetworkCheckReceiver;

/**
 * The manifest's Application. It hands the application context to ObserverManager, so code run
 * without any screen (a push starting the process) can still reach preferences and services.
 */
public class BaseApp extends Application {

    // Same value as the manifest's versionName; MainActivity compares its first two parts with
    // the server's version.
    public static final String APP_VERSION = "1.0.0";

    @Override
    public void onCreate() {
        super.onCreate();
        // ImageManager reaches the cache folder through ObserverManager.getContext(), so the
        // context has to be set here before any such call.
        ObserverManager.setContext(getApplicationContext());
        // From API 24 on, connectivity changes reach only receivers registered at run time; below
        // it the manifest's receiver gets them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) registerReceiver(new NetworkCheckReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
