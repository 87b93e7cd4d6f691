/*
 * Shows the owner's failed auction card on the home screen and lets the owner ask for a re-auction
 * or delete it. showView makes the card visible and requests the failed-auction record for this
 * device's key; a successful reply replaces mAuction and fills the views through setData. The
 * re-auction and delete buttons each confirm through a yes/no dialog and then post the stored
 * auction number, so both act on whatever record the last fetch left. On a success code the host
 * is told through OnListener.onRefresh, so setListener(OnListener) must be given a listener before
 * those replies arrive.
 */
package com.vellatia.sell.home.view;

import android.content.Context;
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
import com.vellatia.sell.common.data.SharedManager;
import com.vellatia.sell.common.dialog.BasicDialog;
import com.vellatia.sell.common.http.RetrofitClient;
import com.vellatia.sell.common.http.RetrofitJSONObject;
import com.vellatia.sell.common.http.RetrofitParams;
import com.vellatia.sell.common.http.RetrofitService;
import com.vellatia.sell.common.util.MyUtil;
import com.vellatia.sell.common.util.StrManager;
import com.vellatia.sell.menu.auction.model.Auction;
import com.bumptech.glide.Glide;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class HomeTopFailView extends RelativeLayout {
    @BindView(R.id.root_view)
    RelativeLayout root_view;
    @BindView(R.id.iv_car_image)
    ImageView iv_car_image;
    @BindView(R.id.tv_car_name)
    TextView tv_car_name;
    @BindView(R.id.tv_carnumber)
    TextView tv_carnumber;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_re)
    TextView tv_re;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    /**
     * Starts as an empty Auction and is replaced wholesale by each successful fetch, so fields
     * from an earlier record never mix with a newer one.
     */
    private Auction mAuction = new Auction();

    /**
     * Host callback that reloads the home screen; the success handlers call it directly, so it has
     * to be set before any request completes.
     */
    private OnListener mListener;
    public interface OnListener{
        void onRefresh();
    }

    public HomeTopFailView(Context context) {
        super(context);
        init(context);
    }

    public HomeTopFailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeTopFailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * inflate with attachToRoot true returns this view itself, so ButterKnife binds the annotated
     * fields on this instance, and that has to happen before setListener touches them.
     */
    private void init(Context context){
        View v = LayoutInflater.from(context).inflate(R.layout.view_home_top_fail, this, true);
        ButterKnife.bind(v);

        setListener();
    }

    /**
     * This no-argument overload wires the two buttons; the public overload below only stores the
     * host callback.
     */
    private void setListener(){
        // 재경매 요청
        tv_re.setOnClickListener(v -> {
            // Only the yes button sends the request; the no button does nothing here.
            BasicDialog dialog = new BasicDialog(new BasicDialog.DialogListener() {
                @Override
                public void onYesButton() {
                    taskMycar_reauction();
                }

                @Override
                public void onNoButton() {

                }
            });
            dialog.setTvNo(MyUtil.getString(R.string.no));
            dialog.setTvYes(MyUtil.getString(R.string.yes));
            dialog.setTextContent(MyUtil.getString(R.string.home_top_fail_text_09));
            // The dialog is shown on the root activity's fragment manager from ObserverManager,
            // because a plain View has no fragment manager of its own.
            dialog.show(ObserverManager.getRoot().getSupportFragmentManager(), "dialog");
        });

        // 삭제
        tv_delete.setOnClickListener(v -> {
            // Skips the dialog entirely while the auction number is empty or equal to "-1", so no
            // delete request is sent without a loaded number.
            if(mAuction.getAuc_no().equals("") || mAuction.getAuc_no().equals("-1")) return;

            BasicDialog dialog = new BasicDialog(new BasicDialog.DialogListener() {
                @Override
                public void onYesButton() {
                    taskMycar_delete();
                }

                @Override
                public void onNoButton() {

                }
            });
            dialog.setTextContent(ObserverManager.getContext().getResources().getString(R.string.home_top_fail_text_10));
            dialog.setTvYes(ObserverManager.getContext().getResources().getString(R.string.yes));
            dialog.setTvNo(ObserverManager.getContext().getResources().getString(R.string.no));
            dialog.show(ObserverManager.getRoot().getSupportFragmentManager(), "dialog");
        });
    }

    public void setListener(OnListener listener){
        mListener = listener;
    }

    /**
     * Each call requests the data again, so showing the card again also refreshes it from the
     * server.
     */
    public void showView(){
        root_view.setVisibility(VISIBLE);

        taskMycar_status9();
    }

    public void hideView(){
        root_view.setVisibility(GONE);
    }

    // 화면 데이터 세팅
    private void setData(String bid_cnt, String bid_price_top){
        // Only the first stored image is shown, loaded from the auction image base path; if
        // loading fails, Glide puts in the no_img drawable.
        Glide
                .with(ObserverManager.getContext())
                .load(RetrofitService.IMAGE_AUCTION + mAuction.getImages()[0])
                .error(R.drawable.no_img)
                .into(iv_car_image);
        tv_car_name.setText(mAuction.getCar_name());
        tv_carnumber.setText(mAuction.getCarnumber());
        // bid_cnt goes into its format string as the server sent it, while the top price first
        // passes through StrManager.getManWon.
        tv_count.setText(String.format(MyUtil.getString(R.string.home_top_fail_text_03), bid_cnt));
        tv_price.setText(String.format(MyUtil.getString(R.string.home_top_fail_text_04), StrManager.getManWon(bid_price_top)));
    }

    // 실패 경매
    private void taskMycar_status9(){
        RetrofitParams params = new RetrofitParams();
        // Only the device key is sent, so the server decides which failed record comes back.
        params.put("uniqid", SharedManager.getInstance().getAndroidKey());

        Call<ResponseBody> c = RetrofitClient
                .getClient(RetrofitService.BASE_APP)
                .create(RetrofitService.class)
                .mycar_status9(params.getParams());
        new RetrofitJSONObject(c, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject object) {
                try {
                    // Any rst_code other than 0 leaves the view and mAuction untouched, as do a
                    // network failure, whose onFailed is empty, and a JSONException, which is only
                    // logged; a missing key throws mid-way and the rest of the update is
                    // abandoned.
                    if (object.getInt("rst_code") == 0) {
                        mAuction = new Auction();
                        mAuction.setAuc_no(object.getString("auc_no"));
                        mAuction.setCarnumber(object.getString("carnumber"));
                        mAuction.setCar_name(object.getString("car_name"));
                        if (object.getString("images").length() > 0) {
                            JSONArray jsonArray = object.getJSONArray("images");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Images are copied by position into the auction's own array, so
                                // the first URL in the reply becomes the picture setData loads.
                                mAuction.getImages()[i] = jsonArray.getString(i);
                            }
                        }
                        setData
                                (
                                    object.getString("bid_cnt"),
                                    object.getString("bid_price_top")
                                );
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    // 재경매 요청
    final void taskMycar_reauction(){
        RetrofitParams params = new RetrofitParams();
        params.put("uniqid", SharedManager.getInstance().getAndroidKey());
        // Uses the auction number from the most recent successful fetch.
        params.put("auc_no", mAuction.getAuc_no());

        Call<ResponseBody> c = RetrofitClient
                .getClient(RetrofitService.BASE_APP)
                .create(RetrofitService.class)
                .mycar_reauction(params.getParams());
        new RetrofitJSONObject(c, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject object) {
                try {
                    if(object.getInt("rst_code") == 0) {
                        // Only code 0 triggers a reload; other codes and failures give the user no
                        // feedback here.
                        mListener.onRefresh();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    // 경매 삭제
    final void taskMycar_delete(){
        RetrofitParams params = new RetrofitParams();
        params.put("uniqid", SharedManager.getInstance().getAndroidKey());
        params.put("auc_no", mAuction.getAuc_no());

        Call<ResponseBody> c = RetrofitClient
                .getClient(RetrofitService.BASE_APP)
                .create(RetrofitService.class)
                .mycar_delete(params.getParams());
        new RetrofitJSONObject(c, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject object) {
                try {
                    if(object.getInt("rst_code") == 0) {
                        // Confirms the deletion with a toast before the host reloads.
                        MyUtil.showToast("삭제했습니다");
                        mListener.onRefresh();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

}
