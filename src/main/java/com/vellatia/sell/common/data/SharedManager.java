/*
 * Singleton store for two strings, the Android key and the FCM key, both kept in one private
 * SharedPreferences file named by ANDROID. Each getter and setter fetches that file through
 * ObserverManager's context, so that context has to be set before any call. The getters return an
 * empty string when nothing has been saved. The setters use apply, which updates the in-memory
 * value at once and writes to disk in the background.
 */
package com.vellatia.sell.common.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.vellatia.sell.common.ObserverManager;

public class SharedManager {

    private static final String ANDROID = "ANDROID";
    private static final String ANDROID_KEY = "ANDROID_KEY";
    private static final String FCM_KEY = "FCM_KEY";

    private SharedManager() {}

    public static SharedManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * The holder class is initialised only on the first getInstance call, and class initialisation
     * runs once, so exactly one instance is made.
     */
    private static class LazyHolder {
        private static final SharedManager INSTANCE = new SharedManager();
    }

    public String getAndroidKey() {
        SharedPreferences preferences = ObserverManager.getContext().getSharedPreferences(ANDROID, Context.MODE_PRIVATE);
        return preferences.getString(ANDROID_KEY, "");
    }

    public void setAndroidKey(String android) {
        SharedPreferences.Editor editor = ObserverManager.getContext().getSharedPreferences(ANDROID, Context.MODE_PRIVATE).edit();
        editor.putString(ANDROID_KEY, android);
        editor.apply();
    }

    public String getFcmKey() {
        SharedPreferences preferences = ObserverManager.getContext().getSharedPreferences(ANDROID, Context.MODE_PRIVATE);
        return preferences.getString(FCM_KEY, "");
    }

    public void setFcmKey(String fcm) {
        SharedPreferences.Editor editor = ObserverManager.getContext().getSharedPreferences(ANDROID, Context.MODE_PRIVATE).edit();
        editor.putString(FCM_KEY, fcm);
        editor.apply();
    }

}
