/*
 * Home-screen card for the auction entry returned by the mycar_status3 request, showing its first
 * image, name, number and a waiting message. showView() makes the card visible and starts the
 * request; a successful reply replaces mAuction, colors the message and calls setData(). The
 * update link opens AuctionActivity in update mode for mAuction's auc_no. The delete button
 * confirms through a dialog whose Yes path calls taskMycar_delete(), which notifies the OnListener
 * once the server confirms. Click handlers read whatever mAuction held at tap time.
 */
package com.vellatia.sell.home.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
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
import com.vellatia.sell.common.util.MySpannableString;
import com.vellatia.sell.common.util.MyUtil;
import com.vellatia.sell.menu.auction.AuctionActivity;
import com.vellatia.sell.menu.auction.model.Auction;
import com.bumptech.glide.Glide;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class HomeTopWaitView extends RelativeLayout {

  public interface OnListener {
    void onRefresh();
  }
  /**
   * Must be set before a delete can succeed, because the success handler calls it without a null
   * check.
   */
  private OnListener mListener;

  public void setListener(OnListener event) {
    this.mListener = event;
  }

  @BindView(R.id.root_view) RelativeLayout root_view;
  @BindView(R.id.tv_update) TextView tv_update;
  @BindView(R.id.btn_delete) ImageButton btn_delete;
  @BindView(R.id.iv_car_image) ImageView iv_car_image;
  @BindView(R.id.tv_car_name) TextView tv_car_name;
  @BindView(R.id.tv_carnumber) TextView tv_carnumber;
  @BindView(R.id.tv_text) TextView tv_text;

  /**
   * Holds the last successful status reply; until then it is a fresh Auction, whose auc_no the
   * delete guard checks.
   */
  private Auction mAuction = new Auction();

  public HomeTopWaitView(Context context) {
    super(context);
    init(context);
  }

  public HomeTopWaitView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public HomeTopWaitView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    // Inflating with attachToRoot true returns this view, so the fields are bound through
    // HomeTopWaitView_ViewBinding before setListener() uses them.
    ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_home_top_wait, this, true));
    setListener();
  }

  private void setListener() {
    // setFlags replaces all intent flags. The auc_no passed is read at tap time, so it may still
    // be the value from before the first reply.
    tv_update.setOnClickListener((View v) -> {
      // 전시신청 정정
      ObserverManager.getContext().startActivity(new Intent(ObserverManager.getContext(), AuctionActivity.class)
              .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
              .setAction("ACTION_UPDATE")
              .putExtra("auc_no", mAuction.getAuc_no())
      );
    });
    // An auc_no of "" or "-1" returns before any dialog or request.
    btn_delete.setOnClickListener((View view) -> {
      // 삭제
      if (mAuction.getAuc_no().equals("") || mAuction.getAuc_no().equals("-1")) {
        return;
      }
      BasicDialog dialog = new BasicDialog(new HomeTopWaitDeleteListener(this));
      dialog.setTextContent(ObserverManager.getContext().getResources().getString(R.string.home_top_fail_text_10));
      dialog.setTvYes(ObserverManager.getContext().getResources().getString(R.string.yes));
      dialog.setTvNo(ObserverManager.getContext().getResources().getString(R.string.no));
      dialog.show(ObserverManager.getRoot().getSupportFragmentManager(), "dialog");
    });
  }

  public void showView() {
    root_view.setVisibility(View.VISIBLE);
    taskMycar_status3();
  }
  public void hideView() {
    root_view.setVisibility(View.GONE);
  }

  private void setData() {
    // Only the first image is shown, loaded from IMAGE_AUCTION plus images[0], with no_img shown
    // if loading fails.
    Glide.with(ObserverManager.getContext())
            .load( RetrofitService.IMAGE_AUCTION + mAuction.getImages()[0] )
            .error(R.drawable.no_img)
            .into(iv_car_image);
    tv_car_name.setText(mAuction.getCar_name());
    tv_carnumber.setText(mAuction.getCarnumber());
  }

  // 전시승인 정보
  private void taskMycar_status3() {
    RetrofitParams params = new RetrofitParams();
    params.put("uniqid", SharedManager.getInstance().getAndroidKey());
    Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).mycar_status3( params.getParams() );
    new RetrofitJSONObject( call, new RetrofitJSONObject.Handler() {
      @Override
      public void onSuccess(JSONObject jsonObject) {
        try {
          if ( jsonObject.getInt("rst_code") == 0 ) {
            // mAuction is replaced before the fields are read, so a missing key throws
            // JSONException with mAuction partly filled and nothing displayed.
            mAuction = new Auction();
            mAuction.setAuc_no(jsonObject.getString("auc_no"));
            mAuction.setCarnumber(jsonObject.getString("carnumber"));
            mAuction.setCar_name(jsonObject.getString("car_name"));

            // getString returns an array's JSON text, so an empty array "[]" still passes and the
            // loop runs zero times. Only an empty string skips getJSONArray, which would throw on
            // a non-array value.
            if (jsonObject.getString("images").length() > 0) {
              JSONArray jsonArray = jsonObject.getJSONArray("images");
              for (int i = 0; i < jsonArray.length(); i++) {
                // Writes into the array that getImages() returns, so that array needs at least as
                // many slots as the reply has images. Example: ["a.jpg","b.jpg"] fills slots 0 and
                // 1.
                mAuction.getImages()[i] = jsonArray.getString(i);
              }
            }
            // view
            String auctionType = (jsonObject.getInt("type") == 1) ? "재경매가 접수되었습니다.\n경매승인 대기중입니다." : "경매승인 대기중입니다.";
            // type is read as an int here and is not stored in mAuction. A value of 1 selects the
            // two-line message; any other value selects the one-line message. Both messages
            // contain 대기중, which is passed to MySpannableString with the color #714dff.
            MySpannableString mySpannableString = new MySpannableString( auctionType );
            mySpannableString.setColor(  new String[]{ "대기중" }, "#714dff" );
            tv_text.setText( mySpannableString.getSpannableString() );

            setData();
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      // Failures are ignored, and the card keeps its previous contents.
      @Override
      public void onFailed() {
      }
    });
  }

  // 전시신청 - 삭제
  final void taskMycar_delete() {
    RetrofitParams params = new RetrofitParams();
    params.put("uniqid", SharedManager.getInstance().getAndroidKey());
    params.put("auc_no", mAuction.getAuc_no());
    Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).mycar_delete(params.getParams());
    new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
      @Override
      public void onSuccess(JSONObject jsonObject) {
        try {
          if (jsonObject.getInt("rst_code") == 0) {
            // 삭제 성공
            MyUtil.showToast("삭제했습니다");
            // mAuction is not cleared here; only the host's onRefresh() reacts to the deletion.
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
