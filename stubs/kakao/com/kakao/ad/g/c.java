// Stand-in for a class of the Kakao ad SDK that CrashReporter belongs to (the SDK is not available here):
// only the members CrashReporter calls.
package com.kakao.ad.g;

import java.util.EnumMap;

/** A crash report: one value per key; a value may be null. */
public class c extends EnumMap<m, String> {
    public c() {
        super(m.class);
    }
}
