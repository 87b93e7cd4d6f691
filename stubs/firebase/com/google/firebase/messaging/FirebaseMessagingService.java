/*
 * Stand-in for Firebase's FirebaseMessagingService (Firebase's messaging server is not available
 * here). The host creates the service and calls onMessageReceived for each message, onNewToken for
 * a new token.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
