/*
 * Shows one review's details. The activity takes a Review from its intent, uses its rv_no to fetch
 * the full record from the server, copies the response into that same Review object, and only then
 * fills the views. Car photos appear in a pager whose adapter builds one PhotoFragment per image
 * name, with a counter that tracks the selected page. Car and dealer ratings are each drawn as
 * five checkboxes. The dealer block and the detail button open other screens using whatever
 * mReview holds when they are tapped.
 */
package com.vellatia.sell.menu.review;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.ObserverManager;
import com.vellatia.sell.common.base.BaseActivity;
import com.vellatia.sell.common.base.BaseFragment;
import com.vellatia.sell.common.data.SharedManager;
import com.vellatia.sell.common.http.RetrofitClient;
import com.vellatia.sell.common.http.RetrofitJSONObject;
import com.vellatia.sell.common.http.RetrofitParams;
import com.vellatia.sell.common.http.RetrofitService;
import com.vellatia.sell.common.util.StrManager;
import com.vellatia.sell.common.view.ViewPagerFixed;
import com.vellatia.sell.home.ImageSlideActivity;
import com.vellatia.sell.menu.review.model.Review;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ReviewDetailActivity extends BaseActivity {

    /**
     * Intent extra key under which callers put the Serializable Review; init reads it back with
     * the same key.
     */
    public static final String REVIEW = "Review";

    @BindView(R.id.btn_toolbar_back)        ImageButton btn_toolbar_back;

    @BindView(R.id.tv_car_name)             TextView    tv_car_name;
    @BindView(R.id.cb_start_01)             CheckBox    cb_start_01;
    @BindView(R.id.cb_start_02)             CheckBox    cb_start_02;
    @BindView(R.id.cb_start_03)             CheckBox    cb_start_03;
    @BindView(R.id.cb_start_04)             CheckBox    cb_start_04;
    @BindView(R.id.cb_start_05)             CheckBox    cb_start_05;
    @BindView(R.id.tv_rank_cnt)             TextView    tv_rank_cnt;
    @BindView(R.id.view_pager_photo)        ViewPagerFixed view_pager_photo;
    @BindView(R.id.btn_detail)              ImageButton btn_detail;
    @BindView(R.id.tv_image_cnt)            TextView    tv_image_cnt;

    @BindView(R.id.tv_review)               TextView    tv_review;

    @BindView(R.id.tv_price_top)            TextView    tv_price_top;
    @BindView(R.id.tv_price_ave)            TextView    tv_price_ave;
    @BindView(R.id.tv_dealer_cnt)           TextView    tv_dealer_cnt;
    @BindView(R.id.layout_dealer)           LinearLayout layout_dealer;

    @BindView(R.id.iv_dealer_photo)         ImageView   iv_dealer_photo;
    @BindView(R.id.tv_dealer_name)          TextView    tv_dealer_name;
    @BindView(R.id.iv_best)                 ImageView   iv_best;
    @BindView(R.id.cb_start_dealer_01)      CheckBox    cb_start_dealer_01;
    @BindView(R.id.cb_start_dealer_02)      CheckBox    cb_start_dealer_02;
    @BindView(R.id.cb_start_dealer_03)      CheckBox    cb_start_dealer_03;
    @BindView(R.id.cb_start_dealer_04)      CheckBox    cb_start_dealer_04;
    @BindView(R.id.cb_start_dealer_05)      CheckBox    cb_start_dealer_05;
    @BindView(R.id.tv_rank_dealer_cnt)      TextView    tv_rank_dealer_cnt;
    @BindView(R.id.tv_review_cnt)           TextView    tv_review_cnt;

    /**
     * Shared state for the whole screen: init replaces it with the intent's Review, the response
     * handler then changes it in place, and setData and the click listeners read it.
     */
    private Review mReview = new Review();
    private PhotoViewAdapter mPhotoViewAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_detail);
        // Binding must come before init and setListener, since both use the annotated view fields.
        ButterKnife.bind(this);
        setToolbar();
        init();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void init() {
        // The incoming Review must carry rv_no, which keys the request; a successful response
        // overwrites its other fields.
        mReview = (Review) getIntent().getSerializableExtra(REVIEW);
        taskAfternoteView();
    }

    private void setListener() {
        btn_toolbar_back.setOnClickListener(view -> finish());
        // Joins all car image names with "##" into one extra, so ["a.jpg", "b.jpg"] gives
        // "a.jpg##b.jpg"; an empty list sends "".
        btn_detail.setOnClickListener(view -> {
            String files = "";
            for (String file: mReview.getCar_images()) {
                if(files.equals("")) {
                    files = file;
                } else {
                    files = files + "##" + file;
                }
            }
            startActivity(new Intent(ObserverManager.getContext(), ImageSlideActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION).putExtra("files", files));
        });
        // Opens the review list in dealer mode with the dealer number; before the response
        // arrives, d_no is still the value from the intent's Review.
        layout_dealer.setOnClickListener(view -> startActivity(new Intent(ObserverManager.getContext(), ReviewActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION).setAction("ACTION_DEALER").putExtra("d_no", mReview.getD_no())));
    }

    /**
     * Called only from the success branch of the request, after every field it reads has been
     * refreshed.
     */
    private void setData() {
        tv_car_name.setText(mReview.getCar_name());
        // parseInt throws NumberFormatException unless car_rating is a plain integer string.
        int star = Integer.parseInt(mReview.getCar_rating());

        // Thresholds step by two: box one is always checked and box n needs a rating of at least
        // 2n−1, so a rating of 6 checks boxes 1 to 3 (6 ≥ 3 and 6 ≥ 5, but not ≥ 7). Boxes are
        // only ever checked here, never cleared.
        cb_start_01.setChecked(true);
        if(star >= 3) cb_start_02.setChecked(true);
        if(star >= 5) cb_start_03.setChecked(true);
        if(star >= 7) cb_start_04.setChecked(true);
        if(star >= 9) cb_start_05.setChecked(true);
        tv_rank_cnt.setText(mReview.getCar_rating());
        // The counter starts on the first page; onPageSelected below rewrites it as the user
        // pages.
        tv_image_cnt.setText("1 / " + mReview.getCar_images().size());
        setViewPagerPhoto();

        tv_review.setText(mReview.getRv_text());

        tv_price_top.setText(StrManager.getManWon(mReview.getPrice_top()));
        tv_price_ave.setText(StrManager.getManWon(mReview.getPrice_ave()));
        tv_dealer_cnt.setText(StrManager.getPeopleCnt(mReview.getD_cnt()));
        Glide.with(ObserverManager.getContext())
                .load(RetrofitService.IMAGE_DEALER + mReview.getD_image())
                .error(R.drawable.no_dealer)
                .into(iv_dealer_photo);
        tv_dealer_name.setText(mReview.getD_name());
        // Only the exact string "1" shows the badge; any other value hides it.
        if(mReview.getD_best().equals("1")) {
            iv_best.setVisibility(View.VISIBLE);
        } else {
            iv_best.setVisibility(View.GONE);
        }

        // Parsed as a float, unlike the car rating, so fractional values go through the same
        // thresholds: "7.5" checks four boxes.
        float dealer_star = Float.parseFloat(mReview.getD_rating());
        cb_start_dealer_01.setChecked(true);
        if(dealer_star >= 3) cb_start_dealer_02.setChecked(true);
        if(dealer_star >= 5) cb_start_dealer_03.setChecked(true);
        if(dealer_star >= 7) cb_start_dealer_04.setChecked(true);
        if(dealer_star >= 9) cb_start_dealer_05.setChecked(true);
        tv_rank_dealer_cnt.setText(mReview.getD_rating());
        tv_review_cnt.setText(mReview.getD_review_cnt());
    }

    /**
     * Builds a fresh adapter over the current image list, so the pager shows the images from the
     * latest response.
     */
    private void setViewPagerPhoto() {
        mPhotoViewAdapter = new PhotoViewAdapter(ObserverManager.getRoot().getSupportFragmentManager(), mReview.getCar_images());
        // Keeps up to three pages on each side of the current one alive instead of rebuilding them
        // while swiping.
        view_pager_photo.setOffscreenPageLimit(3);
        view_pager_photo.setAdapter(mPhotoViewAdapter);
        view_pager_photo.setCurrentItem(0, true);
        view_pager_photo.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // getCurrentItem is zero-based, hence the +1: the third photo of five shows " 3 /
                // 5".
                tv_image_cnt.setText(" " + (view_pager_photo.getCurrentItem()+1) + " / " + mReview.getCar_images().size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * State pager adapter over image names, with one PhotoFragment per entry and a count equal to
     * the list size; it holds the list it is given rather than a copy.
     */
    private class PhotoViewAdapter extends FragmentStatePagerAdapter {
        private final ArrayList<String> photoList;

        private PhotoViewAdapter(FragmentManager fm, ArrayList<String> photoList) {
            super(fm);
            this.photoList = photoList;
        }

        @Override
        public Fragment getItem(int position) {
            return PhotoFragment.newInstance(photoList.get(position));
        }

        @Override
        public int getCount() {
            return photoList.size();
        }

        /**
         * POSITION_NONE makes the pager treat every page as stale on notifyDataSetChanged, so all
         * pages are destroyed and built again.
         */
        @Override
        public int getItemPosition(Object object) {
            // 이 코드를 지우면 fragment 갱신이 안됨
            return POSITION_NONE;
        }
    }

    /**
     * Shows one image: newInstance sets the name in a field, and the image is loaded once the view
     * exists.
     */
    public static class PhotoFragment extends BaseFragment {
        private String photoUrl;
        private ImageView iv_photo;

        /**
         * Factory used by the adapter; it stores the image name directly on the instance, not in
         * fragment arguments.
         */
        static PhotoFragment newInstance(String url) {
            PhotoFragment fragment = new PhotoFragment();
            fragment.setPhotoUrl(url);
            return fragment;
        }

        private void setPhotoUrl(String url) {
            photoUrl = url;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_photo, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            iv_photo = view.findViewById(R.id.iv_photo);
            // The URL is the IMAGE_AUCTION prefix followed by the name; if the load fails, Glide
            // shows no_img.
            Glide.with(ObserverManager.getContext())
                    .load(RetrofitService.IMAGE_AUCTION + photoUrl)
                    .error(R.drawable.no_img)
                    .into(iv_photo);
        }
    }

    /**
     * Sends the device key and rv_no. The handler acts only when rst_code is 0; a non-zero code or
     * onFailed leaves the views as laid out.
     */
    private void taskAfternoteView() {
        RetrofitParams params = new RetrofitParams();
        params.put("uniqid", SharedManager.getInstance().getAndroidKey());
        params.put("rv_no", mReview.getRv_no());

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).afternoteView(params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override public void onSuccess(JSONObject jsonObject) {
                try {
                    if(jsonObject.getInt("rst_code") == 0) {
                        mReview.setRv_text(jsonObject.getString("rv_text"));
                        mReview.setCar_name(jsonObject.getString("car_name"));
                        mReview.setCar_rating(jsonObject.getString("car_rating"));
                        JSONArray j_car_images = jsonObject.getJSONArray("car_images");
                        // A new list replaces the old one, so the intent's image names are not
                        // mixed with the response's.
                        mReview.setCar_images(new ArrayList<>());
                        for(int i = 0; i < j_car_images.length(); i++) {
                            mReview.getCar_images().add(j_car_images.getString(i));
                        }
                        mReview.setPrice_top(jsonObject.getString("price_top"));
                        mReview.setPrice_ave(jsonObject.getString("price_ave"));
                        mReview.setD_cnt(jsonObject.getString("d_cnt"));
                        mReview.setD_no(jsonObject.getString("d_no"));
                        mReview.setD_name(jsonObject.getString("d_name"));
                        mReview.setD_image(jsonObject.getString("d_image"));
                        mReview.setD_best(jsonObject.getString("d_best"));
                        mReview.setD_rating(jsonObject.getString("d_rating"));
                        mReview.setD_review_cnt(jsonObject.getString("d_review_cnt"));
                        // Reached only if every key above was present; a missing key throws
                        // JSONException, which skips setData but keeps the fields already copied.
                        setData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override public void onFailed() {
            }
        });
    }
}
