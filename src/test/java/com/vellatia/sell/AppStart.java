/*
 * Drives the app under Robolectric from its launcher activity through each in-package activity it
 * starts, one screen per loop pass. start() uses the shared StubServer and builds each activity
 * with setup(). It grants whatever permission the screen asked for and waits through Stub.settle()
 * until server traffic is done. It then hands the activity to texts() and screenshot(), both of
 * which work on the window's decor view.
 */
package com.vellatia.sell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellatia.sell.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * The start command (README): `mvn -q test -Dtest=AppStart`. Starts the stand-in server, points the app at it and
 * launches the launcher activity as Android does, answers the permission prompt "allow", follows the started
 * activities to the home screen, and for each screen prints its texts and writes target/appstart-N-Name.png.
 * Not a test (no surefire pattern picks it up).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-mdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Before any app class loads: RetrofitService reads the server address once.
        StubServer server = StubServer.shared();
        System.out.println("stand-in server: " + server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Set before the first activity is built, so anything reading ANDROID_ID during launch
        // gets this value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "appstart-device");

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Runs while an in-package activity was started. n numbers the screens and the file names
        // from 1.
        for (int n = 1; intent != null; n++) {
            // Loads the started component's class. asSubclass throws if that class is not an
            // Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, post-create, resume and visible, so the screen is laid
            // out before its texts and picture are read.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null) {
                System.out.println("permission prompt " + Arrays.toString(request.requestedPermissions) + ": allow");
                shadowOf(app).grantPermissions(request.requestedPermissions);
                // Reports every requested permission as granted back to the activity, matching the
                // state just set on the application.
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            Stub.settle(); // the server's replies landed
            System.out.println("== screen " + n + ": " + activity.getClass().getSimpleName() + "\n"
                    + texts(activity.getWindow().getDecorView(), new StringBuilder()));
            screenshot(activity, n);
            // Drains every started intent. Only the last one in this app's package is followed;
            // others, and intents without a component, are dropped. Example: if a screen starts A
            // and then B, only B becomes the next screen.
            intent = null;
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; )
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) intent = next;
        }
    }

    private static void screenshot(Activity activity, int n) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Bitmap size is the decor view's size in pixels. With the mdpi qualifier, one dp is one
        // pixel.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Resolved against the working directory. FileOutputStream throws if the target directory
        // does not exist.
        File file = new File("target", "appstart-" + n + "-" + activity.getClass().getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    /** The texts of the TextViews on screen, one a line. */
    private static StringBuilder texts(View view, StringBuilder out) {
        // Skips hidden views and views wholly off screen, together with their whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return out;
        // Empty TextViews are left out. Buttons and EditTexts print too, since they are TextViews.
        if (view instanceof TextView && ((TextView) view).length() > 0) out.append("  ").append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }
}
