package com.vellatia.sell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.vellatia.sell.common.data.SharedManager;
import com.vellatia.sell.stub.StubServer;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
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

    /** A new auction of this device, submitted (status 3) as the wizard sends it (input_auction type 2000, these fields); its auc_no. */
    public static String auction(String... fields) {
        String[] kv = java.util.Arrays.copyOf(new String[]{"uniqid", DEVICE, "auc_no", "-1", "type", "2000"}, 6 + fields.length);
        System.arraycopy(fields, 0, kv, 6, fields.length);
        return post("input_auction", kv).optString("auc_no");
    }

    /** POSTs api/<name>.php to the stand-in as the app does (params in the query string); returns the JSON reply. */
    public static JSONObject post(String name, String... kv) {
        try {
            StringBuilder q = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) q.append(i == 0 ? '?' : '&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(StubServer.shared().baseUrl() + "api/" + name + ".php" + q).openConnection();
            c.setRequestMethod("POST");
            try (InputStream in = c.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
