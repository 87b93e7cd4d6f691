// Stand-in for a class of the Kakao ad SDK that CrashReporter belongs to (the SDK is not available here):
// only the members CrashReporter calls.
package com.kakao.ad.g;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The installation id: made once and kept in the app's preferences. */
public class h {
    public static synchronized String a(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.kakao.ad.installation", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }
}
