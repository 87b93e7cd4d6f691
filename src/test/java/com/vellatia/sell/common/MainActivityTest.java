/*
 * Drives the start screen against the stub server. With permissions granted, it fetches the
 * server's app version and either goes home, offers an optional update, forces an update, or
 * toasts and closes when the check fails. setUp grants the three permissions the screen asks for,
 * so most tests pass that step; the refusal test denies one afterwards. The dialog and text
 * helpers wait for the fragment tagged dialog and read its views.
 */
package com.vellatia.sell.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.robolectric.RuntimeEnvironment;

import com.vellatia.sell.R;
import com.vellatia.sell.Stub;
import com.vellatia.sell.common.data.SharedManager;
import com.vellatia.sell.home.HomeActivity;
import com.vellatia.sell.stub.StubServer;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = Stub.server();
        app = RuntimeEnvironment.getApplication();
        // Granted before any activity is built. The refusal test shows that a denied permission
        // stops the start before any server call.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Only the first two parts count, major first: the same version, or an older major whatever its minor, goes home. */
    @Test
    public void sameVersionOrOlderMajorGoesHome() {
        // A fresh activity for each version, so each home intent read below belongs to its own
        // run.
        for (String version : new String[]{"1.0.0", "0.9.0"}) {
            server.setAppVersion(version);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The move home follows an asynchronous reply, so the test polls until the activity
            // finishes instead of asserting straight after setup.
            Stub.until(activity::isFinishing);
            assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Reaching home also registers the device. The stored push token must be non-empty and
        // equal the push_key the stub recorded for the test device.
        String token = SharedManager.getInstance().getFcmKey();
        assertTrue(!token.isEmpty() && token.equals(server.device(Stub.DEVICE).get("push_key")));
    }

    /** The dialog also comes back, and works, when the screen is rebuilt (rotation, restore) while it is open. */
    @Test
    public void newerMinorOffersUpdateAndNoGoesHome() {
        server.setAppVersion("1.1.0");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the first dialog before recreating, so the recreate really happens while the
        // dialog is open.
        dialog(controller.get());
        controller.recreate();
        MainActivity activity = controller.get();
        DialogFragment dialog = dialog(activity);
        assertEquals(app.getString(R.string.dialog_assign_new_version_update), text(dialog, R.id.tv_content));
        // Declining the optional update still starts home and finishes this screen.
        dialog.getView().findViewById(R.id.tv_no).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newerMajorForcesUpdate() {
        server.setAppVersion("2.0.0");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogFragment dialog = dialog(activity);
        assertEquals(app.getString(R.string.dialog_force_new_version_update), text(dialog, R.id.tv_content));
        // The forced dialog can't be dismissed by back or an outside tap. Its no button closes the
        // app without starting home.
        assertFalse(dialog.isCancelable());
        dialog.getView().findViewById(R.id.tv_no).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Without the version check the start can't go on: no network, or a reply that isn't the server's JSON, says so and closes. */
    @Test
    public void failedVersionCheckToastsAndCloses() throws Exception {
        // A local server on a free port (port 0) that answers every path with status 200 and an
        // HTML page. The failure then comes from a body that isn't JSON, not from the connection.
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", exchange -> {
            byte[] page = "<html>busy</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        busy.start();
        // Each case's resource is closed at the end of its block, before the next case builds its
        // activity.
        try (AutoCloseable noNetwork = Stub.offline()) {
            failsAndCloses();
        }
        try (AutoCloseable busyPage = Stub.serverAt("http://127.0.0.1:" + busy.getAddress().getPort() + "/")) {
            failsAndCloses();
        } finally {
            // Stopped with no delay even when an assertion fails, so the port is released.
            busy.stop(0);
        }
    }

    /**
     * One failed start: the latest toast is the loading-failure text and no next activity was
     * started, so the screen closed without going home.
     */
    private void failsAndCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Stub.until(activity::isFinishing);
        assertEquals(app.getString(R.string.toast_loading_fail), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refusedPermissionToastsAndCallsNoServer() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // All three permissions come in one request. The fed-back result grants the first two
        // entries and denies the third, whichever permission that is.
        assertEquals(3, request.requestedPermissions.length);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        Stub.settle();
        assertEquals(app.getString(R.string.toast_please_permission), ShadowToast.getTextOfLatestToast());
        // No device record on the stub server shows that no registration call went out.
        assertNull(server.device(Stub.DEVICE));
    }

    private static DialogFragment dialog(MainActivity activity) {
        // Polls until the fragment manager holds the fragment tagged dialog, since it is added
        // only after the version reply arrives.
        Stub.until(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }
}
