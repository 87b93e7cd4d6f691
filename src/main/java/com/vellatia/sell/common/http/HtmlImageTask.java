/*
 * Downloads an image from a URL on a background thread and fits it into a LevelListDrawable that
 * the caller passes along with the URL, then sets the TextView's text again so the new image
 * shows. doInBackground stores the drawable in mDrawable for onPostExecute to fill; if the read
 * fails or the data don't decode, the bitmap is null and nothing changes.
 */
package com.vellatia.sell.common.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.widget.TextView;

import com.vellatia.sell.common.util.MyUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HtmlImageTask extends AsyncTask<Object, Void, Bitmap> {
    private TextView tv_text;
    private LevelListDrawable mDrawable;
    /**
     * Images wider than this are scaled down to it in onPostExecute.
     */
    private int contentWidth = MyUtil.dpToPx(320f);

    public HtmlImageTask(TextView tv_text) {
        this.tv_text = tv_text;
    }

    @Override
    protected Bitmap doInBackground(Object... params) {
        String source = (String) params[0];
        mDrawable = (LevelListDrawable) params[1];

        // The stream is closed once the image is read, whether or not it decodes.
        try (InputStream is = new URL(source).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            Drawable d = new BitmapDrawable(bitmap);

            int imageWidth = bitmap.getWidth();
            int imageHeight = bitmap.getHeight();

            // image width is bigger than content width
            if (imageWidth > contentWidth) {
                imageWidth = contentWidth;
                // Keeps the aspect ratio: if contentWidth were 320, a 640x480 image gives a ratio
                // of 2.0 and a height of 240.
                imageHeight = getHeight(bitmap.getWidth(), bitmap.getHeight(), contentWidth);
            }

            mDrawable.addLevel(1, 1, d);
            mDrawable.setBounds(0, 0, imageWidth, imageHeight);
            // Level 1 selects the bitmap just added at level 1.
            mDrawable.setLevel(1);

            CharSequence t = tv_text.getText();

            tv_text.setText(t);
        }
    }

    private int getHeight(int aWidth, int aHeight, int bWidth) {
        double ratio = (double)aWidth / (double)bWidth;
        double bHeight = (double)aHeight / ratio;
        return (int)bHeight;
    }
}
