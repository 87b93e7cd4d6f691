package com.vellatia.sell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.vellatia.sell.common.data.SharedManager;
import com.vellatia.sell.stub.StubServer;

import java.util.function.BooleanSupplier;

/** Test support: the stand-in server for this JVM, the device's id, and waiting for server replies. */
public final class Stub {
    public static final String DEVICE = "device-1";

    private Stub() {
    }

    /** The stand-in server in its seed state, the app pointed at it, and this device's ANDROID_ID set. */
    public static StubServer server() {
        StubServer server = StubServer.shared();
        server.reset();
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        SharedManager.getInstance().setAndroidKey(DEVICE);
        return server;
    }

    /** Runs the main looper until the condition holds (server replies land on it), at most 10 s. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending server calls finish and their replies land. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
