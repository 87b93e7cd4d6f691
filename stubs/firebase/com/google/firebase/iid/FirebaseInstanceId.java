/*
 * Stand-in for Firebase's FirebaseInstanceId (Firebase's messaging server is not available here).
 * The push token is made on the device: a random UUID, made once and kept in this stand-in's
 * own preferences file.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFS = "firebase_iid_standin";
    private static final String TOKEN = "token";
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        try {
            // The real library learns the application at start-up; this one asks the process.
            Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String token = prefs.getString(TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                prefs.edit().putString(TOKEN, token).apply();
            }
            final String result = token;
            // Returned already complete; the library's task completes later, once the token is
            // fetched.
            return new Task<>(() -> result, null);
        } catch (Exception e) {
            return new Task<>(null, e);
        }
    }
}
