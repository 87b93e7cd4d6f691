/*
 * Robolectric tests for ImageSlideActivity, which is started with a "files" extra of photo names
 * joined by "##". One test rebuilds the screen through the controller and checks that taps on
 * photo_view hide and then show the toolbar. The other passes an empty extra and checks for the
 * no-photo toast and the activity finishing. Each test starts the stub server before it builds the
 * activity.
 */
package com.vellatia.sell.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.vellatia.sell.R;
import com.vellatia.sell.Stub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageSlideActivityTest {
    /** After the system rebuilds the screen (a restore), a tap on the photo still shows and hides the bars. */
    @Test
    public void tapOnRestoredPhotoTogglesBars() {
        Stub.server();
        // Two names joined by "##". The other test passes an empty string for the same extra,
        // which is the no-photo case.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSlideActivity.class).putExtra("files", "car_1.png##car_2.png");
        ActivityController<ImageSlideActivity> controller = Robolectric.buildActivity(ImageSlideActivity.class, intent).setup();
        // recreate() destroys the activity and rebuilds it from saved state, so every check below
        // runs against the restored instance.
        controller.recreate();
        // get() is called after recreate() because the controller now holds the new instance; a
        // reference taken before would point at the destroyed one.
        ImageSlideActivity activity = controller.get();
        // The photo view may appear only after setup finishes, so the test waits for it instead of
        // looking it up at once.
        Stub.until(() -> activity.findViewById(R.id.photo_view) != null);
        // The first tap must hide the toolbar and the second must show it again, so the pair
        // proves a toggle rather than a one-way hide.
        activity.findViewById(R.id.photo_view).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
        activity.findViewById(R.id.photo_view).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
    }

    /** A review without photos sends no file names: the screen says so and closes. */
    @Test
    public void noPhotosToastsAndCloses() {
        Stub.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSlideActivity.class).putExtra("files", "");
        ImageSlideActivity activity = Robolectric.buildActivity(ImageSlideActivity.class, intent).setup().get();
        // ShadowToast records the text of the most recent toast, which is compared with the
        // resource string the activity shows.
        assertEquals(activity.getString(R.string.image_gallery_error_no_photo), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
