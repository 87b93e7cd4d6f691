// Stand-in for a class of the Kakao ad SDK that CrashReporter belongs to (the SDK is not available here):
// only the members CrashReporter calls.
package com.kakao.ad.g;

import android.app.ActivityManager;
import android.content.Context;

/** Memory figures. */
public class k {
    private static ActivityManager.MemoryInfo info(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    /** Free RAM in percent. */
    public static double a(Context context) {
        ActivityManager.MemoryInfo info = info(context);
        return info.totalMem == 0 ? 0 : info.availMem * 100.0 / info.totalMem;
    }

    /** Free RAM in MB. */
    public static double b(Context context) {
        return info(context).availMem / 1048576.0;
    }

    /** Memory this process may use at most, in MB. */
    public static double a() {
        return Runtime.getRuntime().maxMemory() / 1048576.0;
    }
}
