package com.vellatia.sell.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.vellatia.sell.R;
import com.vellatia.sell.Stub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageSlideActivityTest {
    /** A review without photos sends no file names: the screen says so and closes. */
    @Test
    public void noPhotosToastsAndCloses() {
        Stub.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSlideActivity.class).putExtra("files", "");
        ImageSlideActivity activity = Robolectric.buildActivity(ImageSlideActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.image_gallery_error_no_photo), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
