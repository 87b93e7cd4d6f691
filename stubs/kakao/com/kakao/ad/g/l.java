// Stand-in for a class of the Kakao ad SDK that CrashReporter belongs to (the SDK is not available here):
// only the members CrashReporter calls.
package com.kakao.ad.g;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** A dump of a class's static fields, one "NAME=value" a line. */
public class l {
    public static String a(Class<?> type) {
        StringBuilder dump = new StringBuilder();
        for (Field field : type.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                try {
                    dump.append(field.getName()).append('=').append(field.get(null)).append('\n');
                } catch (IllegalAccessException e) {
                    dump.append(field.getName()).append("=N/A\n");
                }
            }
        }
        return dump.toString();
    }
}
