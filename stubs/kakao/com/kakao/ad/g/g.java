// Stand-in for a class of the Kakao ad SDK that CrashReporter belongs to (the SDK is not available here):
// only the members CrashReporter calls.
package com.kakao.ad.g;

import android.content.Context;
import android.content.pm.FeatureInfo;

/** The device's features, one a line. */
public class g {
    public static String a(Context context) {
        StringBuilder features = new StringBuilder();
        FeatureInfo[] all = context.getPackageManager().getSystemAvailableFeatures();
        for (FeatureInfo feature : all != null ? all : new FeatureInfo[0]) {
            features.append(feature.name != null ? feature.name : "glEsVersion = " + feature.getGlEsVersion()).append('\n');
        }
        return features.toString();
    }
}
