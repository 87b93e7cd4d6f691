/*
 * Receives Firebase Cloud Messaging callbacks. For a message with a data payload,
 * onMessageReceived turns the data map into a JSON string. sendNotification then parses that
 * string, URL-decodes its "subject" and "msg" values and posts a notification that opens
 * HomeActivity, after which it briefly wakes the screen. Notification payloads are only logged.
 * onNewToken passes each refreshed token to SharedManager.
 */
package com.vellatia.sell.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.vellatia.sell.R;
import com.vellatia.sell.common.data.SharedManager;
import com.vellatia.sell.common.util.LogManager;
import com.vellatia.sell.home.HomeActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    static boolean isPopup = true;
    @Override
    public void onMessageReceived(RemoteMessage msg) {

        LogManager.e(TAG, "test");
        // A message carrying only a notification payload is logged, but no local notification is
        // built here; only the data payload reaches sendNotification.
        boolean isNotifications = (msg.getNotification() != null);
        boolean isData = (msg.getData().size() > 0);

        if (isNotifications) {
            LogManager.e(TAG, "getNotification : " + msg.getNotification().getBody());
        }

        if (isData) {
            LogManager.e(TAG, "getData : " + msg.getData().toString());
            Map<String, String> data = msg.getData();
            // The data map makes a round trip from JSON object to string and back, because
            // sendNotification parses it again.
            JSONObject jsonObj = new JSONObject(data);
            LogManager.e(TAG, "JSON_OBJECT : " + jsonObj.toString());
            sendNotification(jsonObj.toString());
        }

    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        SharedManager.getInstance().setFcmKey(s);

    }

    private void sendNotification(String messageBody) {
        try {
            JSONObject jsonObj = new JSONObject(messageBody);
            // getString throws JSONException when a key is missing, and the catch below then skips
            // the notification. Both values are URL-decoded as UTF-8, so "Hello%20World" is shown
            // as "Hello World".
            String title = jsonObj.getString("subject"); // 제목
            String contents = jsonObj.getString("msg"); // 메시지

            //noti Click
            Intent intent = new Intent(this, HomeActivity.class);
            // FLAG_ONE_SHOT lets the pending intent fire only once, and FLAG_UPDATE_CURRENT
            // replaces the extras of an existing matching one.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /*request code*/, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                    .setTicker(URLDecoder.decode(contents, "utf-8"))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap())
                    .setContentTitle(URLDecoder.decode(title, "utf-8"))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(URLDecoder.decode(contents, "utf-8")))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
            // From Android O, a notification needs a channel. Creating a channel whose id already
            // exists changes nothing beyond its name and description, so repeating this on every
            // message is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String id = "vellatia_sell_aos";
                String name = getString(R.string.app_name);
                String desc = "notification";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel notificationChannel = new NotificationChannel(id, name, importance);
                notificationChannel.setDescription(desc);
                notificationManager.createNotificationChannel(notificationChannel);
            }else{
                // Before O, priority, sound and defaults come from the builder, since
                // there is no channel.
                mBuilder.setContentTitle(URLDecoder.decode(jsonObj.getString("subject"), "utf-8"))
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setAutoCancel(true);
            }
            // The id must match the channel created above. Before O it is ignored.
            mBuilder.setChannelId("vellatia_sell_aos");
            // Every notification uses id 0, so a new message replaces the one already shown.
            notificationManager.notify(0, mBuilder.build());
            WakeLockManage.onWakeLock();
        } catch (Exception e) {
            // Any failure while parsing, decoding or building is printed, and nothing is shown for
            // that message.
            e.printStackTrace();
        }
    }
}
