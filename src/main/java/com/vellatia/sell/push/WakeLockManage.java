/*
 * Briefly lights the screen. The method creates a screen-bright wake lock that forces wake-up,
 * acquires it with a 10-second timeout and releases it at once. ON_AFTER_RELEASE lets the screen
 * stay on a little longer after the release.
 */
package com.vellatia.sell.push;

import android.content.Context;
import android.os.PowerManager;

import com.vellatia.sell.common.ObserverManager;

public class WakeLockManage {
    private static PowerManager.WakeLock wakeLock = null;
    public static void onWakeLock() {
        // The lock is released and the field nulled before the method returns, so the field is
        // non-null only while a call is running.
        if(wakeLock != null)
            return;
        PowerManager pm = (PowerManager) (ObserverManager.getContext()).getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "hi");
        wakeLock.acquire(10000);
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }
}
