/*
 * Helpers shared by the tests. server() resets the shared StubServer and sets this device's id,
 * until() and settle() pump the main looper so server replies run, and serverAt() and offline()
 * redirect the app's Retrofit instance. The remaining helpers call the StubServer over plain HTTP,
 * in a fixed order of steps, to build auctions in a given status for DEVICE.
 */
package com.vellatia.sell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;

import com.vellatia.sell.common.data.SharedManager;
import com.vellatia.sell.common.http.RetrofitClient;
import com.vellatia.sell.common.http.RetrofitService;
import com.vellatia.sell.stub.StubServer;

import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** Test support: the stand-in server for this JVM, the device's id, and waiting for server replies. */
public final class Stub {
    /**
     * Every helper here sends this as uniqid, and server() sets it as the app's key. App requests
     * and helper requests therefore belong to the same device.
     */
    public static final String DEVICE = "device-1";

    private Stub() {
    }

    /** The stand-in server in its seed state, the app pointed at it, and this device's ANDROID_ID set. */
    public static StubServer server() {
        StubServer server = StubServer.shared();
        // Runs on every call, so each test starts from the same state however many earlier tests
        // changed it.
        server.reset();
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        // Also stored in SharedManager, whose key NoticeActivity sends as uniqid.
        SharedManager.getInstance().setAndroidKey(DEVICE);
        return server;
    }

    /** Runs the main looper until the condition holds (server replies land on it), at most 30 s. */
    public static void until(BooleanSupplier condition) {
        // Deadline in wall-clock time. The condition is checked after each idle pass, so one that
        // already holds returns after a single pass.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                // A 10 ms pause between polls lets work running off the main thread make progress.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until no server call is under way and every reply, and any call it starts, has landed. */
    public static void settle() {
        // Takes OkHttp's dispatcher from the BASE_APP client. The cast holds only while that
        // Retrofit's call factory is an OkHttpClient.
        Dispatcher calls = ((OkHttpClient) RetrofitClient.getClient(RetrofitService.BASE_APP).callFactory()).dispatcher();
        // Repeats because running one reply can start another call. The loop ends only when an
        // idle pass leaves no call running or queued.
        do {
            until(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            // A call counts as done only after its reply is posted to the main looper: run that reply.
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0);
    }

    /** Until closed, the app's server calls go to baseUrl instead of the stand-in. */
    public static AutoCloseable serverAt(String baseUrl) throws Exception {
        // Private static field of RetrofitClient. The instance it holds now is saved so close can
        // restore it.
        Field client = RetrofitClient.class.getDeclaredField("retrofit");
        client.setAccessible(true);
        Object standIn = RetrofitClient.getClient(RetrofitService.BASE_APP);
        // Cleared so the following getClient(baseUrl) call leaves the field holding a client for
        // baseUrl.
        client.set(null, null);
        RetrofitClient.getClient(baseUrl);
        // Closing puts the saved instance back. Use try-with-resources so it is restored even when
        // the test fails.
        return () -> client.set(null, standIn);
    }

    /** Until closed, the app's server calls fail as with no network: nothing listens where they go. */
    public static AutoCloseable offline() throws Exception {
        int port;
        // Port 0 asks the OS for a free port. The socket is closed at once, so nothing listens
        // there and connections are refused.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        return serverAt("http://127.0.0.1:" + port + "/");
    }

    /** The text of the TextView id inside parent. */
    public static String text(View parent, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if no
        // view has that id.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The view of the dialog the activity shows under tag, once it is up. */
    public static View dialog(FragmentActivity activity, String tag) {
        // A one-element array lets the lambda keep the fragment it found.
        Fragment[] shown = new Fragment[1];
        // Waits for the view as well, because a fragment can be found before its view is created.
        until(() -> (shown[0] = activity.getSupportFragmentManager().findFragmentByTag(tag)) != null && shown[0].getView() != null);
        return shown[0].getView();
    }

    /** Answers yes in the activity's dialog (tag "dialog"). */
    public static void yes(FragmentActivity activity) {
        // The dialog layout must contain R.id.tv_yes. performClick runs its listener at once.
        dialog(activity, "dialog").findViewById(R.id.tv_yes).performClick();
    }

    /** One input_auction step of this device as the wizard sends it (auc_no "-1" creates the auction), these fields; its auc_no. */
    public static String step(String no, int type, String... fields) {
        // Example: step("-1", 2000, "a", "b") sends uniqid=DEVICE, auc_no=-1, type=2000, a=b.
        // fields must come in key, value pairs; an odd count fails as AssertionError inside post.
        String[] kv = java.util.Arrays.copyOf(new String[]{"uniqid", DEVICE, "auc_no", no, "type", "" + type}, 6 + fields.length);
        System.arraycopy(fields, 0, kv, 6, fields.length);
        // optString gives "" when the reply carries no auc_no.
        return post("input_auction", kv).optString("auc_no");
    }

    /** A new auction of this device, submitted (status 3; input_auction type 2000, these fields); its auc_no. */
    public static String auction(String... fields) {
        return step("-1", 2000, fields);
    }

    /** auction(fields) approved, bid on by dealer dNo alone at price, bidding ended and that dealer chosen (status 5); its auc_no. */
    public static String chosen(String dNo, long price, String... fields) {
        StubServer server = StubServer.shared();
        // The steps depend on each other: the bid needs an approved auction, and the dealer choice
        // needs bidding ended and the bid_no the server returned.
        String no = auction(fields);
        server.approve(no);
        String bid = server.bid(no, dNo, price, "");
        server.endBidding(no);
        post("mycar_dealer_select", "uniqid", DEVICE, "auc_no", no, "bid_no", bid);
        return no;
    }

    /** The chosen dealer's visit booked as DateSelectActivity sends it (status 6); auc_no. */
    public static String visit(String no) {
        // Sends a fixed date and call window, so tests checking them must expect exactly these
        // values.
        post("mycar_dealer_visit", "uniqid", DEVICE, "auc_no", no, "datetime", "2030-05-01 14:00", "call_time", "10:00~12:00");
        return no;
    }

    /** POSTs api/<name>.php to the stand-in as the app does (params in the query string); returns the JSON reply. */
    public static JSONObject post(String name, String... kv) {
        try {
            StringBuilder q = new StringBuilder();
            // Only values are URL-encoded; keys go as given. Example: post("x", "a", "1 2")
            // requests api/x.php?a=1+2.
            for (int i = 0; i < kv.length; i += 2) q.append(i == 0 ? '?' : '&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(StubServer.shared().baseUrl() + "api/" + name + ".php" + q).openConnection();
            // getInputStream throws for an error status such as 404, which surfaces as an
            // AssertionError below.
            c.setRequestMethod("POST");
            try (InputStream in = c.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // Network errors, error statuses, bad JSON and odd kv all become AssertionError, so
            // callers need not declare exceptions.
            throw new AssertionError(e);
        }
    }
}
