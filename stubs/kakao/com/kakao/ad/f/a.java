// Stand-in for a class of the Kakao ad SDK that CrashReporter belongs to (the SDK is not available here):
// only the members CrashReporter calls.
package com.kakao.ad.f;

/** The SDK's version. */
public class a {
    private static final a instance = new a();

    public static a c() {
        return instance;
    }

    public String a() {
        return "stand-in";
    }
}
