/*
 * getImageFile drives the other two methods. resizeDecodeFile decodes a downsampled bitmap,
 * rotateBitmap turns it upright, and the result is written as a JPEG into the app's cache folder,
 * with a fall back to the original file at each failure.
 */
package com.vellatia.sell.gallery.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import com.vellatia.sell.common.ObserverManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decoding, EXIF rotation and upload copies of device images.
 */
public class ImageManager {

    /**
     * Longest edge of an uploaded image when the caller gives no size (0).
     */
    private static final int DEFAULT_MAX_SIZE = 1280;

    /**
     * The file to upload for a device image: a JPEG copy in the cache folder, upright and fitting
     * maxSize x maxSize (0 = DEFAULT_MAX_SIZE). The original file is returned if it cannot be
     * decoded or the copy cannot be written.
     */
    public static File getImageFile(String path, int maxSize) {
        File origin = new File(path);
        // Zero or negative becomes 1280; resizeDecodeFile's loop needs positive bounds to stop.
        if (maxSize <= 0) maxSize = DEFAULT_MAX_SIZE;

        // Sampling before rotating still fits because both bounds are equal, so a quarter turn
        // keeps the image inside them.
        Bitmap bitmap = rotateBitmap(resizeDecodeFile(origin, maxSize, maxSize), path);
        if (bitmap == null) return origin;

        String name = origin.getName();
        int dot = name.lastIndexOf('.');
        // Example: "IMG_1.png" becomes IMG_1.jpg in the cache, while a name whose only dot is the
        // first character, such as ".photo", becomes ".photo.jpg". Sources with the same base name
        // share one cache file.
        File file = new File(ObserverManager.getContext().getCacheDir(), (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return origin;
        }
        return file;
    }

    /**
     * Decodes the file with the smallest power-of-two inSampleSize that makes it fit width x height.
     * Returns null if the file is not an image.
     */
    public static Bitmap resizeDecodeFile(File file, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);

        // Decoders round the sampled size up, hence the ceiling division.
        int sample = 1;
        // Example: a 4000 x 3000 image fitted into 1280 x 1280 tries 1 and 2 and stops at 4,
        // giving 1000 x 750. The bounds must be positive for the loop to end.
        while ((options.outWidth + sample - 1) / sample > width || (options.outHeight + sample - 1) / sample > height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /**
     * Turns the bitmap upright by the EXIF orientation of the file at path. Without EXIF rotation
     * the same bitmap is returned.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) return null;

        int degrees;
        try {
            // getRotationDegrees gives 0, 90, 180 or 270 from the orientation tag. A file that
            // cannot be read keeps the bitmap as decoded.
            degrees = new ExifInterface(path).getRotationDegrees();
        } catch (IOException e) {
            e.printStackTrace();
            return bitmap;
        }
        if (degrees == 0) return bitmap;

        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering set to true smooths the rotated copy; the unrotated bitmap is not recycled
        // here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
