/*
 * Checks that the crash reporter, built on the test application and a fresh Time, builds a report
 * only for throwables whose stack runs through the SDK's package. The report's key value is chosen
 * from the throwable's class, and a call with no throwable still yields the device part of the
 * report. fromSdk plants one SDK frame so that a test error passes that filter.
 */
package com.vellatia.sell.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.format.Time;

import com.kakao.ad.g.CrashReporter;
import com.kakao.ad.g.c;
import com.kakao.ad.g.m;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {
    /**
     * Each test gets its own reporter. The null-report test calls it twice and compares the
     * installation ids from the two calls.
     */
    private final CrashReporter reporter = new CrashReporter(RuntimeEnvironment.getApplication(), new Time());

    /**
     * Replaces the whole stack with a single frame whose class is in the SDK's package, so
     * createCrashData treats the error as the SDK's own. The throwable's class and message are
     * kept.
     */
    private static <T extends Throwable> T fromSdk(T error) {
        error.setStackTrace(new StackTraceElement[] {new StackTraceElement("com.kakao.ad.tracker.Tracker", "send", "Tracker.java", 42)});
        return error;
    }

    @Test
    public void reportsOnlyTheSdksOwnErrorsKeyedByType() {
        // An error keeping its real stack (only test and runner frames) gives null, so nothing is
        // reported.
        assertNull(reporter.createCrashData(new IllegalStateException("app's own")));

        c report = reporter.createCrashData(fromSdk(new NullPointerException("npe")));
        assertEquals("AND_JAVA_NULL_POINTER_ACCESS", report.get(m.KEY));
        assertTrue(report.get(m.__STACK_TRACE).contains("com.kakao.ad.tracker.Tracker.send"));
        // Errors and exceptions both pass the filter. Only the type decides the key: an
        // out-of-memory error has its own key, and any other class falls to the general one.
        assertEquals("AND_JAVA_OUT_OF_MEMORY", reporter.createCrashData(fromSdk(new OutOfMemoryError())).get(m.KEY));
        assertEquals("AND_JAVA_GENERAL_ERROR", reporter.createCrashData(fromSdk(new RuntimeException())).get(m.KEY));
    }

    @Test
    public void withoutThrowableTheDeviceReportHasNoKeyNorTrace() {
        c report = reporter.createCrashData(null);
        assertFalse(report.containsKey(m.KEY));
        assertFalse(report.containsKey(m.__STACK_TRACE));
        assertTrue(report.containsKey(m.SERVICE));
        assertEquals("android", report.get(m.__OS));
        assertTrue(report.get(m.__FREE_RAM_PERCENT).endsWith("%"));
        assertEquals(report.get(m.__INSTALLATION_ID), reporter.createCrashData(null).get(m.__INSTALLATION_ID));
    }
}
