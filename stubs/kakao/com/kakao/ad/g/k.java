// Stand-in for a class of the Kakao ad SDK that CrashReporter belongs to (the SDK is not available here):
// only the members CrashReporter calls.
package com.kakao.ad.g;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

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

    /** Total RAM in MB, from the kernel's MemTotal (kB); 0 when it cannot be read. */
    public static double a() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("MemTotal:")) return Long.parseLong(line.replaceAll("\\D", "")) / 1024.0;
            }
        } catch (IOException | NumberFormatException e) {
            // no figure
        }
        return 0;
    }
}
