/*
 * A list row view that inflates item_review into itself, binds its child views with ButterKnife
 * and displays one Review. setReview fills the text and image views and keeps the review. Clicking
 * the row opens ReviewDetailActivity with that review as a Serializable extra. init must inflate
 * and bind before it installs the click listener, because root_view is null until binding.
 */
package com.vellatia.sell.menu.review.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.ObserverManager;
import com.vellatia.sell.common.http.RetrofitService;
import com.vellatia.sell.common.util.StrManager;
import com.vellatia.sell.menu.review.ReviewDetailActivity;
import com.vellatia.sell.menu.review.model.Review;
import com.bumptech.glide.Glide;

public class ReviewView extends RelativeLayout {

    @BindView(R.id.root_view) RelativeLayout root_view;
    @BindView(R.id.iv_photo) ImageView iv_photo;
    @BindView(R.id.tv_car_name) TextView tv_car_name;
    @BindView(R.id.tv_text) TextView tv_text;
    @BindView(R.id.tv_price_top) TextView tv_price_top;

    /**
     * Starts as an empty Review, so a click before setReview still sends a valid object.
     */
    private Review mReview = new Review();

    public ReviewView(Context context) {
        super(context);
        init(context);
    }

    public ReviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot set to true, inflate returns this view, so the bind call resolves ids
        // among this row's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_review, this, true);
        ButterKnife.bind(view);

        setListener();
    }

    private void setListener() {
        // mReview is read when the click happens, so the most recently set review is the one sent.
        // The activity is started from ObserverManager's context rather than this view's.
        root_view.setOnClickListener((view)->{
            ObserverManager.getContext().startActivity(new Intent(ObserverManager.getContext(), ReviewDetailActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                    .putExtra("Review", mReview));
        });
    }

    public void setReview(Review review){
        this.mReview = review;

        // Only the first image is loaded, and only when it is non-empty, prefixed with
        // RetrofitService.IMAGE_AUCTION. If the load fails, no_img is shown instead.
        if(review.getCar_images().size() > 0 && review.getCar_images().get(0).length() > 0){
            Glide.with(ObserverManager.getContext())
                    .load(RetrofitService.IMAGE_AUCTION+review.getCar_images().get(0))
                    .error(R.drawable.no_img)
                    .into(iv_photo);
        }
        tv_car_name.setText(review.getCar_name());
        tv_text.setText(review.getRv_text());
        tv_price_top.setText(StrManager.getMan(review.getPrice_top()));
    }
}
