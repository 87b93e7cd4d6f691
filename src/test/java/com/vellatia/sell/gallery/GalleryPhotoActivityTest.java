/*
 * Exercises the photo picker on eight JPEG rows placed in the emulated MediaStore, six under DCIM
 * and two under Pictures. Each test starts the picker with an empty SELECTED_IMAGES list and
 * drives its grid through tap, which binds a real holder from the grid's adapter and clicks it. It
 * then reads back the FileInfo list the picker returns under images with RESULT_OK. Without
 * MULTI_SELECT_SIZE one tap picks and closes; with it, taps add up to the limit and confirm
 * returns them.
 */
package com.vellatia.sell.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellatia.sell.R;
import com.vellatia.sell.gallery.model.FileInfo;
import com.vellatia.sell.gallery.view.DirSelectDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryPhotoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The file paths of the inserted rows as the MediaStore reports them. Filled in setUp and used
     * to check that returned paths are real ones.
     */
    private final List<String> paths = new ArrayList<>();

    /** Eight images in two folders of the device's MediaStore, and the permission the picker checks. */
    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        for (int i = 0; i < 8; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "car" + i + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // Six rows in DCIM and two in Pictures give the folder dialog two distinct folders to
            // list, and the narrowing test two images to expect.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, i < 6 ? "DCIM" : "Pictures");
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // Reads back the DATA column, the path form the picker hands back, after all eight
        // inserts.
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            while (cursor.moveToNext()) paths.add(cursor.getString(0));
        }
    }

    @Test
    public void singlePickReturnsTheTappedImage() {
        GalleryPhotoActivity activity = Robolectric.buildActivity(GalleryPhotoActivity.class,
                new Intent(app, GalleryPhotoActivity.class).putExtra("SELECTED_IMAGES", new ArrayList<String>())).setup().get();
        tap(activity, 2);
        assertTrue(activity.isFinishing());
        List<FileInfo> images = result(activity);
        assertEquals(1, images.size());
        assertTrue(paths.contains(images.get(0).getPath()));
    }

    @Test
    public void multiPickReturnsAtMostTheSizeAsked() {
        GalleryPhotoActivity activity = Robolectric.buildActivity(GalleryPhotoActivity.class, new Intent(app, GalleryPhotoActivity.class)
                .putExtra("MULTI_SELECT_SIZE", 7).putExtra("SELECTED_IMAGES", new ArrayList<String>())).setup().get();
        // Taps all eight with a limit of seven. The eighth is refused with the max-select toast,
        // which has the limit formatted in.
        for (int i = 0; i < 8; i++) tap(activity, i);
        assertEquals(activity.getString(R.string.gallery_max_select, 7), ShadowToast.getTextOfLatestToast());
        // In multi mode nothing is returned until confirm is clicked.
        activity.findViewById(R.id.tv_confirm).performClick();
        HashSet<String> picked = new HashSet<>();
        for (FileInfo info : result(activity)) picked.add(info.getPath());
        // Collected as a set, so the same path returned twice would not count twice toward the
        // seven.
        assertEquals(7, picked.size());
        assertTrue(paths.containsAll(picked));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFolderPickedInTheDialogNarrowsTheGrid() {
        GalleryPhotoActivity activity = Robolectric.buildActivity(GalleryPhotoActivity.class,
                new Intent(app, GalleryPhotoActivity.class).putExtra("SELECTED_IMAGES", new ArrayList<String>())).setup().get();
        activity.findViewById(R.id.tv_dir).performClick();
        // Runs the main looper so the dialog fragment's commit goes through before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        DirSelectDialog dialog = (DirSelectDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        RecyclerView rows = dialog.getView().findViewById(R.id.recycler_view);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();
        // Three rows for two folders.
        assertEquals(3, adapter.getItemCount());
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, 0);
        // Rebinds one holder to successive positions until its text starts with Pictures. The
        // click then picks that folder whatever order the rows come in.
        for (int i = 0; !((TextView) holder.itemView).getText().toString().startsWith("Pictures"); i++) adapter.bindViewHolder(holder, i);
        holder.itemView.performClick();
        // The picked folder's name replaces the folder button's text.
        assertEquals("Pictures", ((TextView) activity.findViewById(R.id.tv_dir)).getText().toString());
        // Only the two Pictures images remain in the grid after the pick.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /** Taps the grid's cell at position, bound by the picker's own adapter. */
    @SuppressWarnings("unchecked")
    private static void tap(Activity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) grid.getAdapter();
        // Every tap expects all eight images, so tap is meant for the unfiltered grid.
        assertEquals(8, adapter.getItemCount());
        // Uses the adapter's own view type for the position, so the holder has the layout the
        // adapter gives that cell.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    @SuppressWarnings("unchecked")
    private static List<FileInfo> result(Activity activity) {
        // Fails unless the picker set RESULT_OK, then casts the serializable images extra to the
        // list.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return (List<FileInfo>) shadowOf(activity).getResultIntent().getSerializableExtra("images");
    }
}
