/*
 * A slide-up photo panel for an auction with five image slots. Tapping a slot asks the listener
 * for a gallery pick with that slot's request code, and the confirm text reports the auction only
 * when each of the first four slots holds a photo. setImage writes picked local file paths into
 * both of the auction's image arrays and shows a decoded preview, while setImageUrl shows an image
 * already on the server. The auction's arrays are edited in place, so showView must supply the
 * auction before any of these run.
 */
package com.vellatia.sell.menu.auction.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.ObserverManager;
import com.vellatia.sell.common.http.RetrofitService;
import com.vellatia.sell.common.util.MyUtil;
import com.vellatia.sell.gallery.model.FileInfo;
import com.vellatia.sell.gallery.util.ImageManager;
import com.vellatia.sell.menu.auction.AuctionActivity;
import com.vellatia.sell.menu.auction.model.Auction;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class AuctionPhotoView extends RelativeLayout {
    public interface OnSelectedListener{
        void onSelect(Auction auction);
        /**
         * Receives the request code of whichever slot image was tapped.
         */
        void onGallery(int requestCode);
    }

    @BindView(R.id.root_view) RelativeLayout root_view;
    @BindView(R.id.tv_confirm) TextView tv_confirm;

    @BindView(R.id.iv_01) ImageView iv_01;
    @BindView(R.id.iv_02) ImageView iv_02;
    @BindView(R.id.iv_03) ImageView iv_03;
    @BindView(R.id.iv_04) ImageView iv_04;
    @BindView(R.id.iv_05) ImageView iv_05;
    @BindView(R.id.tv_etc_count) TextView tv_etc_count;

    private OnSelectedListener mListener;

    private Auction mAuction;

    public AuctionPhotoView(Context context) {
        super(context);
        init(context);
    }

    public AuctionPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AuctionPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.view_auction_photo, this, true);
        ButterKnife.bind(view);

        setListener();
    }

    private void setListener() {
        tv_confirm.setOnClickListener(v -> {
            // the first four photos are required
            boolean[] images = {false, false, false, false};
            for(int i=0; i<4; i++){
                // && binds tighter than ||, so a slot counts when either its device path or its
                // server image string is longer than three characters: a null device path with
                // image "ab.jpg" counts, while both empty do not.
                if(mAuction.getDevice_images()[i] != null && mAuction.getDevice_images()[i].length() > 3 || mAuction.getImages()[i] != null && mAuction.getImages()[i].length() > 3) images[i] = true;
            }

            // Any unfilled slot among the four blocks reporting, and a toast is shown instead.
            boolean is_check = true;
            for(boolean mI : images){
                if(!mI) is_check = false;
            }

            if(is_check) mListener.onSelect(mAuction);
            else MyUtil.showToast(MyUtil.getString(R.string.auction_photo_text_01));
        });

        // Each slot asks for a pick with its own request code; nothing in the auction changes
        // here.
        iv_01.setOnClickListener(v -> mListener.onGallery(AuctionActivity.RESULT_IMAGE_01));
        iv_02.setOnClickListener(v -> mListener.onGallery(AuctionActivity.RESULT_IMAGE_02));
        iv_03.setOnClickListener(v -> mListener.onGallery(AuctionActivity.RESULT_IMAGE_03));
        iv_04.setOnClickListener(v -> mListener.onGallery(AuctionActivity.RESULT_IMAGE_04));
        iv_05.setOnClickListener(v -> mListener.onGallery(AuctionActivity.RESULT_IMAGE_05));
    }

    public void showView(Auction auction) {
        mAuction = auction;

        root_view.setVisibility(GONE);
        root_view.setVisibility(VISIBLE);

        Animation bottomUp = AnimationUtils.loadAnimation(ObserverManager.getContext(), R.anim.auction_keyboard);
        root_view.startAnimation(bottomUp);
    }
    public void hideView() {
        root_view.setVisibility(GONE);
    }
    public void setImage(int position, ArrayList<FileInfo> list){
        // For example, three files at position 4 go to indices 4, 5 and 6 of both arrays, and the
        // label reads "+3". The arrays must hold 4 + list.size() entries; the indices past them are
        // emptied as the arrays start out, so extras left out on a re-pick are not uploaded.
        if(position == 4){
            // extra photos fill the slots from index 4 on
            for(int i=0; i<list.size(); i++){
                mAuction.getImages()[(i+position)] = list.get(i).getPath();
                mAuction.getDevice_images()[(i+position)] = list.get(i).getPath();
            }
            for(int i=position+list.size(); i<mAuction.getImages().length; i++){
                mAuction.getImages()[i] = "";
                mAuction.getDevice_images()[i] = null;
            }
            tv_etc_count.setText("+" + list.size());
            tv_etc_count.setVisibility(VISIBLE);
        }
        else{
            // Every position takes the list's first file, so the list must not be empty; positions
            // other than 4 ignore any further files.
            mAuction.getImages()[position] = list.get(0).getPath();
            mAuction.getDevice_images()[position] = list.get(0).getPath();
        }

        // The preview is decoded from the device path at this slot, bounded by 800 by 800 and
        // rotated using that same path; at position 4 it shows the first extra photo.
        Bitmap bitmap = ImageManager.rotateBitmap(ImageManager.resizeDecodeFile(new File(mAuction.getDevice_images()[position]), 800, 800), mAuction.getDevice_images()[position]);
        // Positions outside 0 to 4 still write the arrays but change no image view.
        switch (position){
            case 0:
                iv_01.setImageBitmap(bitmap);
                break;
            case 1:
                iv_02.setImageBitmap(bitmap);
                break;
            case 2:
                iv_03.setImageBitmap(bitmap);
                break;
            case 3:
                iv_04.setImageBitmap(bitmap);
                break;
            case 4:
                iv_05.setImageBitmap(bitmap);
                break;
        }
    }
    /**
     * Shows an image already stored on the server by prefixing the auction image base to the
     * stored name; the auction's arrays are left untouched, and positions outside 0 to 4 are
     * ignored.
     */
    public void setImageUrl(int position, String imageUrl){

        switch (position){
            case 0:
                Glide.with(ObserverManager.getContext()).load(RetrofitService.IMAGE_AUCTION + imageUrl).into(iv_01);
                break;
            case 1:
                Glide.with(ObserverManager.getContext()).load(RetrofitService.IMAGE_AUCTION + imageUrl).into(iv_02);
                break;
            case 2:
                Glide.with(ObserverManager.getContext()).load(RetrofitService.IMAGE_AUCTION + imageUrl).into(iv_03);
                break;
            case 3:
                Glide.with(ObserverManager.getContext()).load(RetrofitService.IMAGE_AUCTION + imageUrl).into(iv_04);
                break;
            case 4:
                Glide.with(ObserverManager.getContext()).load(RetrofitService.IMAGE_AUCTION + imageUrl).into(iv_05);
                break;
        }
    }
    public void setOnSelectedListener(OnSelectedListener listener) {
        this.mListener = listener;
    }

}
