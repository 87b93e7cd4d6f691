/*
 * Forwards system connectivity-change broadcasts to the root object held by ObserverManager by
 * calling its onNetworkChanged; any exception raised during the lookup is printed and swallowed.
 */
package com.vellatia.sell.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vellatia.sell.common.ObserverManager;

public class NetworkCheckReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            try {
                ConnectivityManager con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeInfo = con.getActiveNetworkInfo();
                NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // These are only null checks: Wi-Fi info exists whenever the device reports that
                // network type, so whether either network is connected is not examined here.
                if (wifiInfo != null && activeInfo != null && ObserverManager.getRoot() != null) {
                    ObserverManager.getRoot().onNetworkChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
