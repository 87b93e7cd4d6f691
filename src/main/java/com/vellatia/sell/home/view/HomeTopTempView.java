/*
 * Home-screen card for the auction entry returned by the mycar_status2 request, with a step bar
 * plus edit and delete actions. showView() makes the card visible and starts the request; a
 * successful reply replaces mAuction, and setData() fills the image, name, number and step bar.
 * The edit button opens AuctionActivity in update mode for mAuction's auc_no. The delete button
 * confirms through a dialog whose Yes path reaches taskMycar_delete(), which notifies the
 * OnListener once the server confirms. Replies arrive asynchronously, so the click handlers act on
 * whatever mAuction held last.
 */
package com.vellatia.sell.home.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.vellatia.sell.menu.auction.AuctionActivity;
import com.vellatia.sell.menu.auction.model.Auction;
import com.bumptech.glide.Glide;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class HomeTopTempView extends RelativeLayout {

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
  @BindView(R.id.btn_delete) ImageButton btn_delete;
  @BindView(R.id.layout_step) LinearLayout layout_step;
  @BindView(R.id.view_step) View view_step;
  @BindView(R.id.iv_car_image) ImageView iv_car_image;
  @BindView(R.id.tv_car_name) TextView tv_car_name;
  @BindView(R.id.tv_carnumber) TextView tv_carnumber;
  @BindView(R.id.btn_temp) Button btn_temp;

  /**
   * Holds the last successful status reply; until then it is a fresh Auction. The delete guard and
   * the edit intent both read its auc_no.
   */
  private Auction mAuction = new Auction();

  public HomeTopTempView(Context context) {
    super(context);
    init(context);
  }

  public HomeTopTempView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public HomeTopTempView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    // Inflating with attachToRoot true returns this view, so ButterKnife binds the fields through
    // HomeTopTempView_ViewBinding with this as both target and source. Binding must come before
    // setListener(), which uses the buttons.
    ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_home_top_temp, this, true));
    layout_step.setWeightSum(AuctionActivity.TOTAL_STEP);
    setListener();
  }

  private void setListener() {
    // An auc_no of "" or "-1" returns before any dialog is shown, so no delete request is sent for
    // those values.
    btn_delete.setOnClickListener((View view) -> {
      // 삭제
      if (mAuction.getAuc_no().equals("") || mAuction.getAuc_no().equals("-1")) {
        return;
      }
      BasicDialog dialog = new BasicDialog(new HomeTopTempDeleteListener(this));
      dialog.setTextContent(ObserverManager.getContext().getResources().getString(R.string.home_top_fail_text_10));
      dialog.setTvYes(ObserverManager.getContext().getResources().getString(R.string.yes));
      dialog.setTvNo(ObserverManager.getContext().getResources().getString(R.string.no));
      dialog.show(ObserverManager.getRoot().getSupportFragmentManager(), "dialog");

    });
    // setFlags replaces all intent flags with FLAG_ACTIVITY_NO_USER_ACTION. The auc_no is read at
    // tap time, so before the first reply it comes from the fresh Auction.
    btn_temp.setOnClickListener((View v) -> {
      // 임시저장 수정
      ObserverManager.getContext().startActivity(new Intent(ObserverManager.getContext(), AuctionActivity.class)
        .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
        .setAction("ACTION_UPDATE")
        .putExtra("auc_no", mAuction.getAuc_no())
      );
    });
  }

  public void showView() {
    root_view.setVisibility(View.VISIBLE);
    // The card becomes visible first and is filled later; until the reply arrives, it shows
    // whatever it held before.
    taskMycar_status2();
  }
  public void hideView() {
    root_view.setVisibility(View.GONE);
  }

  /**
   * Glide loads IMAGE_MODEL plus car_image and shows no_img if loading fails. type must be a
   * decimal string, or Integer.parseInt throws NumberFormatException, which the caller's
   * JSONException catch does not handle.
   */
  private void setData() {
    Glide.with(ObserverManager.getContext())
            .load(RetrofitService.IMAGE_MODEL + mAuction.getCar_image())
            .error(R.drawable.no_img)
            .into(iv_car_image);
    tv_car_name.setText(mAuction.getCar_name());
    tv_carnumber.setText(mAuction.getCarnumber());

    // 전시 신청 단계
    // Auction Type
    switch(Integer.parseInt(mAuction.getType())) {
      // Codes 1000 to 1010 give steps 0 to 10, 1012 gives 11 and 1013 gives 12. Code 1011, or any
      // other code, falls to default and leaves the bar at its previous weight. Example: type
      // "1004" gives setStep(4).
      case 1000: // 임시저장
        setStep(0);
        break;
      case 1001: // 전시신청
        setStep(1);
        break;
      case 1002: // 전시대기
        setStep(2);
        break;
      case 1003: // 전시반려
        setStep(3);
        break;
      case 1004: // 전시승인
        setStep(4);
        break;
      case 1005: // 경매대기
        setStep(5);
        break;
      case 1006: // 경매승인
        setStep(6);
        break;
      case 1007: // 경매실패
        setStep(7);
        break;
      case 1008: // 경매취소
        setStep(8);
        break;
      case 1010: // 낙찰
        setStep(10);
        break;
      case 1009: // 매매계약
        setStep(9);
        break;
      case 1012: // 경매완료
        setStep(11);
        break;
      case 1013: // 경매삭제
        setStep(12);
        break;
      default:
        break;
    }
  }

  // 전시 신청 단계
  private void setStep(int position) {
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_step.getLayoutParams();
    // The weight is the step number itself. Against the weight sum set in init(), view_step takes
    // position out of TOTAL_STEP of the row, and step 0 gives it no share.
    layoutParams.weight = position;
    view_step.setLayoutParams(layoutParams);
  }

  // 임시저장 정보
  private void taskMycar_status2() {
    RetrofitParams params = new RetrofitParams();
    params.put("uniqid", SharedManager.getInstance().getAndroidKey());
    Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).mycar_status2( params.getParams() );
    new RetrofitJSONObject( call, new RetrofitJSONObject.Handler() {
      @Override
      public void onSuccess(JSONObject jsonObject) {
        try {
          // Any other rst_code leaves mAuction and the views unchanged.
          if ( jsonObject.getInt("rst_code") == 0 ) {
            // mAuction is replaced before the fields are read. A missing key therefore throws
            // JSONException with mAuction partly filled and setData() never called.
            mAuction = new Auction();
            mAuction.setAuc_no( jsonObject.getString("auc_no") );
            mAuction.setType( jsonObject.getString("type") );
            mAuction.setCarnumber( jsonObject.getString("carnumber") );
            mAuction.setCar_name( jsonObject.getString("car_name") );
            mAuction.setCar_image( jsonObject.getString("car_image") );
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
