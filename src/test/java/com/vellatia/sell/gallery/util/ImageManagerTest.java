/*
 * Checks ImageManager's upload preparation on JPEGs written to the files folder. getImageFile
 * writes a scaled, upright copy into the cache folder, and resizeDecodeFile decodes at a
 * power-of-two scale that fits the given bounds. rotateBitmap returns the same bitmap when the
 * file has no orientation tag. ObserverManager needs the context set before getImageFile runs.
 */
package com.vellatia.sell.gallery.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.exifinterface.media.ExifInterface;

import com.vellatia.sell.common.ObserverManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void uploadCopyIsTurnedUprightAndFitsTheDefaultSize() throws Exception {
        ObserverManager.setContext(app);
        File plain = jpeg("plain.jpg", 2600, 1400);
        File turned = jpeg("turned.jpg", 2600, 1400);
        ExifInterface exif = new ExifInterface(turned.getPath());
        // Tags the file as turned a quarter; the pixels stay landscape at 2600x1400.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();

        // Halving until both edges fit: 2600 -> 1300 is still over 1280, so a quarter; then a quarter turn.
        File upload = ImageManager.getImageFile(turned.getPath(), 0);
        assertEquals(app.getCacheDir(), upload.getParentFile());
        // 2600x1400 at a quarter is 650x350, and the quarter turn swaps it to 350x650.
        assertEquals("350x650", size(BitmapFactory.decodeFile(upload.getPath())));
        // An edge exactly at the limit fits.
        Bitmap half = ImageManager.resizeDecodeFile(plain, 1300, 700);
        assertEquals("1300x700", size(half));
        // The plain file has no orientation tag, so the same object comes back unrotated.
        assertSame(half, ImageManager.rotateBitmap(half, plain.getPath()));
    }

    private File jpeg(String name, int width, int height) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank bitmap compressed at quality 90; only its size matters to the tests.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static String size(Bitmap bitmap) {
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }
}
