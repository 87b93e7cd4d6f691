// Stand-in for a class of the Kakao ad SDK that CrashReporter belongs to (the SDK is not available here):
// only the members CrashReporter calls.
package com.kakao.ad.g;

import android.os.Environment;

import java.io.File;

/** Storage figures of the data partition. */
public class i {
    private static File data() {
        return Environment.getDataDirectory();
    }

    /** Free space in percent. */
    public static double a() {
        long total = data().getTotalSpace();
        return total == 0 ? 0 : data().getFreeSpace() * 100.0 / total;
    }

    /** Free space in GB. */
    public static double b() {
        return data().getFreeSpace() / 1073741824.0;
    }

    /** Total space in GB. */
    public static double c() {
        return data().getTotalSpace() / 1073741824.0;
    }
}
