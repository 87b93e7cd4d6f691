/*
 * Checks and requests runtime permissions through the context and root activity held by
 * ObserverManager.
 */
package com.vellatia.sell.common.util;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.vellatia.sell.common.ObserverManager;

public class PermissionManager {
    public final static int BASE_PERMISSION = 9000;

    public static boolean permissionCheck(String permission){
        boolean result = true;
        // Only an explicit DENIED status yields false; any other status counts as granted.
        if(ContextCompat.checkSelfPermission(ObserverManager.getContext(), permission) == PackageManager.PERMISSION_DENIED){
            result = false;
        }
        return result;
    }
    public static void requestPermissions(String[] permissions, int code){
        // The answer arrives asynchronously in the root activity's permission-result callback,
        // tagged with code.
        ActivityCompat.requestPermissions(ObserverManager.getRoot(), permissions, code);
    }

}
