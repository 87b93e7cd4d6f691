/*
 * Robolectric test of the push service. A data message with URL-encoded subject and msg must post
 * a notification whose title and big text are the decoded strings and whose tap opens
 * HomeActivity. A new token must then be saved as the app's FCM key.
 */
package com.vellatia.sell.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.vellatia.sell.common.data.SharedManager;
import com.vellatia.sell.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /** As the host delivers a push with no screen open: the service is created and handed the message. */
    @Test
    public void dataMessagePostsNotificationOpeningHomeAndNewTokenIsKept() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Map<String, String> data = new HashMap<>();
        // The values are sent URL-encoded; the assertions below expect them decoded in the
        // notification.
        data.put("subject", URLEncoder.encode("새 견적 도착", "UTF-8"));
        data.put("msg", URLEncoder.encode("쏘나타에 1500만원 견적이 도착했습니다.", "UTF-8"));
        service.onMessageReceived(new RemoteMessage(data, null));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is expected under id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("새 견적 도착", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("쏘나타에 1500만원 견적이 도착했습니다.", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The tap target is read back through Robolectric's shadow of the content PendingIntent.
        assertEquals(HomeActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        service.onNewToken("token-2");
        // The token is kept by the SharedManager singleton.
        assertEquals("token-2", SharedManager.getInstance().getFcmKey());
    }
}
