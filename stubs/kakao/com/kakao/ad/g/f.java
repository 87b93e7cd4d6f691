// Stand-in for a class of the Kakao ad SDK that CrashReporter belongs to (the SDK is not available here):
// only the members CrashReporter calls.
package com.kakao.ad.g;

/** The custom log lines that go with a report; nothing in this app writes any. */
public class f {
    public static String a() {
        return "";
    }
}
