/*
 * Checks that a connectivity-change broadcast sent through the application reaches only the
 * activity on top. Screen is a BaseActivity that counts its onNetworkChanged calls. Two of them
 * are started, so the earlier, covered one can show it gets none.
 */
package com.vellatia.sell.common.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.vellatia.sell.common.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkCheckReceiverTest {
    /** A screen that counts the network changes it is told of. */
    public static class Screen extends BaseActivity {
        /**
         * Package-private so the test reads it directly. It changes only on the main looper.
         */
        int changes;

        @Override
        public void onNetworkChanged() {
            changes++;
        }
    }

    @Test
    public void connectivityChangeReachesTheCurrentScreen() {
        // Registered at run time: API 24+ no longer hands this broadcast to receivers in the manifest.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(r -> r.broadcastReceiver instanceof NetworkCheckReceiver && r.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)));
        // Started first, so the second screen covers it and is the current one.
        Screen earlier = Robolectric.buildActivity(Screen.class).setup().get();
        Screen current = Robolectric.buildActivity(Screen.class).setup().get();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper, so its queued work must run before the
        // counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, earlier.changes);
        // The check needs at least one call, not exactly one.
        assertTrue(current.changes > 0);
    }
}
