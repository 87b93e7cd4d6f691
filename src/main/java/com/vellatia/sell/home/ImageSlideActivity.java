/*
 * Shows a list of image URLs as a full-screen, swipeable pager with a strip of tappable thumbnails
 * below it. onCreate binds the views, then init builds the URL list from the "files" intent extra,
 * the pager and the thumbnails, and setListener wires close, rotation and page changes. The pager
 * and the strip stay in step: tapping a thumbnail moves the pager, and every page change recolours
 * the thumbnail borders and scrolls the strip through nextSelImage. Tapping a photo inside a page
 * reaches the activity through PhotoFragmentListener and shows or hides the toolbar and strip
 * together.
 */
package com.vellatia.sell.home;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.ObserverManager;
import com.vellatia.sell.common.adapter.ViewPageAdapter;
import com.vellatia.sell.common.base.BaseActivity;
import com.vellatia.sell.common.http.RetrofitService;
import com.vellatia.sell.common.view.ViewPagerFixed;
import com.vellatia.sell.common.view.photoview.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public class ImageSlideActivity extends BaseActivity {
  @BindView(R.id.view_pager)
  ViewPagerFixed view_pager;
  @BindView(R.id.toolbar)
  RelativeLayout toolbar;
  @BindView(R.id.tv_count)
  TextView tv_count;
  @BindView(R.id.iv_rotation)
  ImageView iv_rotation;
  @BindView(R.id.iv_close)
  ImageView iv_close;
  @BindView(R.id.scroll_view)
  HorizontalScrollView scroll_view;
  @BindView(R.id.layout_bottom_image)
  LinearLayout layout_bottom_image;
  /**
   * Thumbnail size and border width in pixels, read from dimension resources in init; nextSelImage
   * reuses the width and border to position the strip.
   */
  private int mSubImageWidth;
  private int mSubImageHeight;
  private int mSubImageBorder;
  /**
   * Full image URLs in display order; the pager pages, the thumbnails and the counter all index
   * into this list.
   */
  private ArrayList<String> mImageUrlList = new ArrayList<>();
  /**
   * One thumbnail per URL at the same index as mImageUrlList, so pager position i and thumbnail i
   * always refer to the same image.
   */
  private ImageView[] mSubImageViewList;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_slide);
    ButterKnife.bind(this);

    init();
    setListener();
  }

  private void init() {
    mSubImageWidth = getResources().getDimensionPixelSize(R.dimen.image_gallery_image_width);
    mSubImageHeight = getResources().getDimensionPixelSize(R.dimen.image_gallery_image_height);
    mSubImageBorder = getResources().getDimensionPixelSize(R.dimen.image_gallery_image_border);

    // The extra holds file names or URLs joined by "##"; null and the literal text "null" both
    // count as no files.
    String files = getIntent().getStringExtra("files");
    if (files == null || files.equals("null")) files = "";
    String[] fileArr = files.split("##");
    for (String file : fileArr) {
      if (file.equals("")) continue;
      if (!file.startsWith("http")) {
        String url = RetrofitService.IMAGE_AUCTION + file;
        mImageUrlList.add(url);
      } else {
        mImageUrlList.add(file);
      }
    }
    if (mImageUrlList.size() <= 0) {
      Toast.makeText(this, getResources().getString(R.string.image_gallery_error_no_photo), Toast.LENGTH_SHORT).show();
      finish();
    }
    PhotoViewAdapter photoViewAdapter = new PhotoViewAdapter(getSupportFragmentManager(), mImageUrlList);
    // Keeps up to three pages on each side of the current one alive, so nearby photos need not be
    // rebuilt when swiping back.
    view_pager.setOffscreenPageLimit(3);
    view_pager.setAdapter(photoViewAdapter);
    view_pager.setCurrentItem(0, true);

    // With five images the counter reads "1 / 5"; a single image shows no counter.
    if (mImageUrlList.size() > 1) {
      tv_count.setText((view_pager.getCurrentItem() + 1) + " / " + mImageUrlList.size());
    } else {
      tv_count.setText("");
    }

    // The string resource must parse as a float, or parseFloat throws and the screen fails to
    // start.
    layout_bottom_image.setAlpha(Float.parseFloat(this.getResources().getString(R.string.image_gallery_image_alpha)));
    layout_bottom_image.removeAllViews();

    LinearLayout.LayoutParams subImageblp = new LinearLayout.LayoutParams(mSubImageWidth, mSubImageHeight);
    subImageblp.rightMargin = 5;
    subImageblp.leftMargin = 5;
    subImageblp.topMargin = 10;
    subImageblp.bottomMargin = 10;

    LinearLayout.LayoutParams lsblp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    LinearLayout.LayoutParams textblp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    textblp.gravity = Gravity.CENTER;
    textblp.leftMargin = 3;
    textblp.bottomMargin = 8;

    mSubImageViewList = new ImageView[mImageUrlList.size()];
    for (int i = 0; i < mImageUrlList.size(); i++) {
      LinearLayout ls = new LinearLayout(this);
      ls.setOrientation(LinearLayout.VERTICAL);

      // The no_img drawable shows until Glide delivers the image; if loading fails, no_dealer
      // replaces it.
      mSubImageViewList[i] = new ImageView(this);
      mSubImageViewList[i].setImageResource(R.drawable.no_img);
      RequestBuilder<Drawable> requestBuilder;
      requestBuilder = Glide.with(ObserverManager.getContext()).load(mImageUrlList.get(i));
      requestBuilder.error(R.drawable.no_dealer).into(mSubImageViewList[i]);

      // The padding lets the background colour show as a frame around the image. Red marks the
      // selected thumbnail and grey the rest; the first starts red because the pager starts at
      // page 0.
      mSubImageViewList[i].setPadding(mSubImageBorder, mSubImageBorder, mSubImageBorder, mSubImageBorder);
      if (i > 0) {
        mSubImageViewList[i].setBackgroundColor(Color.GRAY);
      } else {
        mSubImageViewList[i].setBackgroundColor(Color.RED);
      }
      // Copies i into a local the lambda can capture, since the loop variable itself keeps
      // changing.
      int index = i;
      mSubImageViewList[i].setOnClickListener(view -> {
        for (ImageView imageView : mSubImageViewList) {
          imageView.setBackgroundColor(Color.GRAY);
        }
        mSubImageViewList[index].setBackgroundColor(Color.RED);
        // Changing the page also fires onPageSelected, which recolours the borders again and
        // scrolls the strip.
        view_pager.setCurrentItem(index);
      });

      // Each thumbnail sits inside its own vertical wrapper, and nextSelImage reads that wrapper's
      // position to decide how far to scroll.
      ls.addView(mSubImageViewList[i], subImageblp);
      layout_bottom_image.addView(ls, lsblp);
    }
  }

  private void setListener() {
    iv_close.setOnClickListener(view -> finish());
    iv_rotation.setOnClickListener(view -> {
      // Any requested orientation other than portrait, including the initial unspecified one,
      // switches to portrait on the first tap.
      if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      } else {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }
    });

    view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        tv_count.setText((view_pager.getCurrentItem() + 1) + " / " + mImageUrlList.size());
        nextSelImage();
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }

  /**
   * Toolbar and thumbnail strip are always shown or hidden together, based on the toolbar's
   * current visibility.
   */
  private void toggleToolbarVisible() {
    if (toolbar.getVisibility() == View.VISIBLE) {
      hideToolbar();
    } else {
      showToolbar();
    }
  }

  private void showToolbar() {
    toolbar.setVisibility(View.VISIBLE);
    scroll_view.setVisibility(View.VISIBLE);
  }

  private void hideToolbar() {
    toolbar.setVisibility(View.GONE);
    scroll_view.setVisibility(View.GONE);
  }

  /**
   * Resets every border to grey, marks the current page's thumbnail red, then scrolls the strip so
   * that thumbnail's wrapper sits one thumbnail-plus-border in from the left edge. Example:
   * wrapper left 330, width 100 and border 5 give a scroll target of 330 - 105 = 225, which leaves
   * part of the previous thumbnail visible.
   */
  public void nextSelImage() {
    for (ImageView imageView : mSubImageViewList) {
      imageView.setBackgroundColor(Color.GRAY);
    }
    mSubImageViewList[view_pager.getCurrentItem()].setBackgroundColor(Color.RED);
    View view = (View) mSubImageViewList[view_pager.getCurrentItem()].getParent();
    int left = view.getLeft();
    int tl = (mSubImageWidth + mSubImageBorder);
    int tot = left - tl;
    scroll_view.smoothScrollTo(tot, 0);
  }

  /**
   * Creates one PhotoFragment per URL, and each page's tap callback points back to this activity's
   * toggleToolbarVisible.
   */
  private class PhotoViewAdapter extends ViewPageAdapter {
    private final ArrayList<String> photoList;

    private PhotoViewAdapter(FragmentManager fm, ArrayList<String> photoList) {
      super(fm);
      this.photoList = photoList;
    }

    @Override
    public Fragment getItem(int position) {
      String url = photoList.get(position);
      return PhotoFragment.newInstance(url, () -> toggleToolbarVisible());
    }

    @Override
    public int getCount() {
      return photoList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // A page the system restored (after a restart of the screen) comes back without getItem,
      // so it gets this screen's listener here.
      PhotoFragment photoFragment = (PhotoFragment) super.instantiateItem(container, position);
      photoFragment.setListener(() -> toggleToolbarVisible());
      return photoFragment;
    }
  }

  public interface PhotoFragmentListener {
    void onTouch();
  }

  /**
   * Holds one image URL, which is kept in the fragment arguments. The listener lives only in a
   * field, so it must be set again after the system rebuilds the fragment.
   */
  public static class PhotoFragment extends Fragment {
    private String imageUrl;
    private PhotoFragmentListener listener;

    public static PhotoFragment newInstance(String imageUrl, PhotoFragmentListener listener) {
      PhotoFragment photoFragment = new PhotoFragment();
      photoFragment.setImageUrl(imageUrl);
      photoFragment.setListener(listener);
      return photoFragment;
    }

    private void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      // The arguments come back to a fragment that the system rebuilds.
      Bundle args = new Bundle();
      args.putString("imageUrl", imageUrl);
      setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_photo_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
      // Reads the URL back from the arguments rather than from the field, so a rebuilt fragment
      // still has it.
      imageUrl = requireArguments().getString("imageUrl");
      PhotoView photoView = view.findViewById(R.id.photo_view);
      FrameLayout progress = view.findViewById(R.id.progress);

      // Both callbacks only hide the loading overlay and return false, which lets Glide go on to
      // show the loaded image or the no_img error drawable.
      Glide.with(ObserverManager.getContext())
          .load(imageUrl)
          .error(R.drawable.no_img)
          .listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
              progress.setVisibility(View.GONE);
              return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
              progress.setVisibility(View.GONE);
              return false;
            }
          })
          .into(photoView);

      // listener is read at tap time, so it reflects whatever setListener last assigned.
      photoView.setOnPhotoTapListener((view1, x, y) -> listener.onTouch());
    }

    public void setListener(PhotoFragmentListener listener) {
      this.listener = listener;
    }
  }
}
