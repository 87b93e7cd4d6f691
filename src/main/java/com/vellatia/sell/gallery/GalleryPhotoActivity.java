/*
 * Works in stages. init reads the request extras, and once READ_EXTERNAL_STORAGE is held,
 * loadImages groups MediaStore rows into mDirs and showDir points the grid at one folder's list.
 * Taps go through onImageClick, which either returns one image or toggles it in mSelected, the
 * ordered pick list that both the cell numbers and the confirm count read. tv_dir opens
 * DirSelectDialog over the same folders, and every exit with a result goes through returnImages.
 */
package com.vellatia.sell.gallery;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.vellatia.sell.R;
import com.vellatia.sell.common.base.BaseActivity;
import com.vellatia.sell.common.util.MyUtil;
import com.vellatia.sell.common.util.PermissionManager;
import com.vellatia.sell.gallery.model.FileInfo;
import com.vellatia.sell.gallery.view.DirSelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Photo picker. Lists the device's images by folder (MediaStore bucket) and returns RESULT_OK with
 * "images", an ArrayList<FileInfo>. Without MULTI_SELECT_SIZE a tap returns that one image at once;
 * with it up to that many are picked and returned by tv_confirm, starting from SELECTED_IMAGES.
 */
public class GalleryPhotoActivity extends BaseActivity {
    /**
     * ArrayList<String> of device paths already chosen.
     */
    public static final String SELECTED_IMAGES = "SELECTED_IMAGES";
    /**
     * int, the most images a multi select may return. Absent means single select.
     */
    public static final String MULTI_SELECT_SIZE = "MULTI_SELECT_SIZE";

    /**
     * Offset from PermissionManager.BASE_PERMISSION, so the result callback can tell this request
     * apart and ignore any other.
     */
    private static final int PERMISSION_GALLERY = PermissionManager.BASE_PERMISSION + 1;

    //region Properties
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_dir)
    TextView tv_dir;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_no_list)
    TextView tv_no_list;

    /**
     * Folder name to its images, newest first. The first entry is every image.
     */
    private LinkedHashMap<String, ArrayList<FileInfo>> mDirs = new LinkedHashMap<>();
    /**
     * After showDir this points at one of mDirs' lists, not a copy. The empty starting list covers
     * the wait for the permission.
     */
    private ArrayList<FileInfo> mList = new ArrayList<>();
    /**
     * Picks in tap order; a pick's index plus one is the number its cell shows.
     */
    private ArrayList<FileInfo> mSelected = new ArrayList<>();
    private int mMultiSize;
    private ListAdapter mListAdapter;
    //endregion

    //region @Override Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_photo);
        ButterKnife.bind(this);

        setToolbar();
        init();
        setListener();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_GALLERY) return;

        // An empty grantResults counts as denied. The picker then closes without setResult, which
        // the caller sees as RESULT_CANCELED.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            MyUtil.showToast(getString(R.string.toast_please_permission));
            finish();
        }
    }
    //endregion

    //region Private Methods
    private void init() {
        mMultiSize = getIntent().getIntExtra(MULTI_SELECT_SIZE, 0);
        ArrayList<String> selected = (ArrayList<String>) getIntent().getSerializableExtra(SELECTED_IMAGES);
        // Preset paths are used only in multi select and become new FileInfo objects, which is why
        // picks are matched by path and not by object.
        if (mMultiSize > 0 && selected != null) {
            for (String path : selected) mSelected.add(new FileInfo(path));
        }
        tv_confirm.setVisibility(mMultiSize > 0 ? View.VISIBLE : View.GONE);
        setConfirmText();

        recycler_view.setLayoutManager(new GridLayoutManager(this, 3));
        mListAdapter = new ListAdapter();
        recycler_view.setAdapter(mListAdapter);

        // The app targets API 29, where this one permission covers reading the device's photos.
        if (PermissionManager.permissionCheck(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            loadImages();
        } else {
            PermissionManager.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_GALLERY);
        }
    }

    private void setListener() {
        tv_back.setOnClickListener(v -> finish());

        tv_confirm.setOnClickListener(v -> {
            // Nothing picked is the same as closing.
            if (mSelected.isEmpty()) {
                // Finishing without setResult leaves RESULT_CANCELED for the caller.
                finish();
            } else {
                returnImages(mSelected);
            }
        });

        tv_dir.setOnClickListener(v -> {
            // names and rows are filled in one pass in mDirs' insertion order, so the dialog's row
            // position indexes names directly. After loadImages the all-images entry is row 0.
            ArrayList<String> names = new ArrayList<>();
            ArrayList<String> rows = new ArrayList<>();
            for (String name : mDirs.keySet()) {
                names.add(name);
                rows.add(getString(R.string.gallery_dir_item, name, mDirs.get(name).size()));
            }
            new DirSelectDialog(rows, position -> showDir(names.get(position))).show(getSupportFragmentManager(), "dialog");
        });
    }

    /**
     * Reads every image from MediaStore, grouping them by bucket, and shows them all.
     */
    private void loadImages() {
        // The label doubles as the key of the all-images list.
        String all = getString(R.string.gallery_all);
        // Cleared first so a repeated load does not append to old lists. The all entry goes in
        // before any bucket so it stays first.
        mDirs.clear();
        mDirs.put(all, new ArrayList<>());

        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Rows come newest first and the lists are only appended to, so every folder list keeps
        // that order. A null cursor skips the loop, and try-with-resources does not close a null
        // resource, leaving an empty all list and the empty-state text.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Column 0 is DATA and column 1 is BUCKET_DISPLAY_NAME, following the projection
                // order.
                FileInfo info = new FileInfo(cursor.getString(0));
                // Images with no bucket name are grouped under "/".
                String dir = cursor.getString(1) == null ? "/" : cursor.getString(1);
                if (!mDirs.containsKey(dir)) mDirs.put(dir, new ArrayList<>());
                mDirs.get(dir).add(info);
                // The same FileInfo object sits in its own folder's list and in the all list.
                mDirs.get(all).add(info);
            }
        }
        showDir(all);
    }

    private void showDir(String dir) {
        tv_dir.setText(dir);
        // dir must be a key of mDirs, and every caller passes a name taken from its keys. The
        // adapter reads mList, hence the full refresh.
        mList = mDirs.get(dir);
        mListAdapter.notifyDataSetChanged();
        tv_no_list.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void setConfirmText() {
        // Fills gallery_confirm_count with the pick count and the limit, for example 2 and 5.
        tv_confirm.setText(getString(R.string.gallery_confirm_count, mSelected.size(), mMultiSize));
    }

    /**
     * Index of path in mSelected, or -1.
     */
    private int indexOfSelected(String path) {
        for (int i = 0; i < mSelected.size(); i++) {
            // Matched by path because preset picks are different objects from the ones loaded from
            // MediaStore.
            if (mSelected.get(i).getPath().equals(path)) return i;
        }
        return -1;
    }

    private void onImageClick(FileInfo info) {
        // Single select: the tapped image is the whole result and is returned at once.
        if (mMultiSize <= 0) {
            ArrayList<FileInfo> list = new ArrayList<>();
            list.add(info);
            returnImages(list);
            return;
        }

        // Example with a limit of 3 and picks A, B, C: tapping D only shows the limit toast, while
        // tapping B removes it and C's number drops from 3 to 2.
        int index = indexOfSelected(info.getPath());
        if (index >= 0) {
            mSelected.remove(index);
        } else if (mSelected.size() >= mMultiSize) {
            MyUtil.showToast(getString(R.string.gallery_max_select, mMultiSize));
            return;
        } else {
            mSelected.add(info);
        }
        // Order numbers of the other picks may shift too.
        mListAdapter.notifyDataSetChanged();
        setConfirmText();
    }

    private void returnImages(ArrayList<FileInfo> list) {
        // The extra holds the list object itself; callers read it back as an ArrayList<FileInfo>.
        setResult(RESULT_OK, new Intent().putExtra("images", list));
        finish();
    }
    //endregion

    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_image)
            ImageView iv_image;
            @BindView(R.id.tv_check)
            TextView tv_check;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            void update(final int position) {
                FileInfo info = mList.get(position);
                // Loaded straight from the device path and cropped to fill the cell.
                Glide.with(GalleryPhotoActivity.this).load(new File(info.getPath())).centerCrop().into(iv_image);

                // Multi select shows each pick's order number; single select shows no mark.
                int index = indexOfSelected(info.getPath());
                tv_check.setVisibility(mMultiSize > 0 ? View.VISIBLE : View.GONE);
                tv_check.setText(index >= 0 ? String.valueOf(index + 1) : "");
                tv_check.setBackgroundResource(index >= 0 ? R.drawable.gallery_check_on : R.drawable.gallery_check_off);

                // The listener is set on every bind because holders are reused for other
                // positions; it captures this bind's FileInfo.
                itemView.setOnClickListener(v -> onImageClick(info));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_photo, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ViewHolder) holder).update(position);
        }

        @Override
        public int getItemCount() {
            // Counts whichever folder list showDir last set.
            return mList.size();
        }
    }
}
