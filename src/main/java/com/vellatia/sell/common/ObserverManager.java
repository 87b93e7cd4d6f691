/*
 * Static holder, shared across the app, for the current root activity and a context, plus fixed
 * flags and helpers that relaunch MainActivity or open the store listing. setRoot must run before
 * the helpers, since they call methods on root and context and would throw NullPointerException
 * while these are null. setContext replaces only the context and leaves root as it was.
 */
package com.vellatia.sell.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.vellatia.sell.common.base.BaseActivity;

import java.io.File;

public class ObserverManager {

    private static Context context;
    private static BaseActivity root;
    /**
     * These flags are read through getters only; nothing in this class changes them.
     */
    private static boolean isShowLog = true;
    private static boolean isServerException = false;
    private static boolean isTestServer = false;

    public static boolean isTestServer() {
        return isTestServer;
    }

    public static boolean isShowLog() {
        return isShowLog;
    }

    public static boolean isServerException() {
        return isServerException;
    }

    public static BaseActivity getRoot() {
        return root;
    }

    public static void setRoot(BaseActivity root) {
        ObserverManager.root = root;
        context = root;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ObserverManager.context = context;
    }

    public static String getPath() {
        // Builds the app folder path under external storage and ends it with a separator, so file
        // names can be appended directly.
        return Environment.getExternalStorageDirectory() + File.separator + "CarDealerPro" + File.separator;
    }

    public static void logout() {
        // Clears the task and starts MainActivity afresh; restart does exactly the same.
        context.startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        root.finish();
    }

    public static void restart() {
        context.startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        root.finish();
    }

    public static void updateInPlayMarket() {
        final String appPackageName = getContext().getPackageName();
        try {
            // Tries the store app's market URI first; if no activity handles it, falls back to the
            // web listing for the same package.
            getRoot().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)).setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
        } catch (ActivityNotFoundException anfe) {
            getRoot().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)).setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
        }
    }

}
