/*
 * Runs car-auction registration as a chat. Each step adds a bot prompt to mMsgList and opens the
 * matching input panel below the list. That panel's listener stores the updated Auction, records
 * the answer as a user message and asks the next prompt. Each live answer is sent with
 * taskCarUpload, whose reply supplies auc_no and raises last_type. In ACTION_UPDATE mode,
 * taskAuctionTemp loads the saved draft and setTempData replays the conversation without uploading
 * it. Answers can be edited from their row, which reopens that step's panel, and taskImageUpload
 * uploads photos one slot at a time before the completion step.
 */
package com.vellatia.sell.menu.auction;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.ObserverManager;
import com.vellatia.sell.common.base.BaseActivity;
import com.vellatia.sell.common.data.SharedManager;
import com.vellatia.sell.common.dialog.BasicDialog;
import com.vellatia.sell.common.http.RetrofitClient;
import com.vellatia.sell.common.http.RetrofitJSONObject;
import com.vellatia.sell.common.http.RetrofitParams;
import com.vellatia.sell.common.http.RetrofitService;
import com.vellatia.sell.common.util.MySpannableString;
import com.vellatia.sell.common.util.MyUtil;
import com.vellatia.sell.common.util.StrManager;
import com.vellatia.sell.gallery.GalleryPhotoActivity;
import com.vellatia.sell.gallery.model.FileInfo;
import com.vellatia.sell.menu.auction.dialog.VellaTiaInfoDialog;
import com.vellatia.sell.menu.auction.model.Auction;
import com.vellatia.sell.menu.auction.model.AuctionBot;
import com.vellatia.sell.menu.auction.model.AuctionMsg;
import com.vellatia.sell.menu.auction.model.BasicOption;
import com.vellatia.sell.menu.auction.view.AuctionBuyView;
import com.vellatia.sell.menu.auction.view.AuctionCarnumberView;
import com.vellatia.sell.menu.auction.view.AuctionColorDetailView;
import com.vellatia.sell.menu.auction.view.AuctionColorView;
import com.vellatia.sell.menu.auction.view.AuctionCompleteView;
import com.vellatia.sell.menu.auction.view.AuctionDealerView;
import com.vellatia.sell.menu.auction.view.AuctionFuelView;
import com.vellatia.sell.menu.auction.view.AuctionGearView;
import com.vellatia.sell.menu.auction.view.AuctionHpDetailView;
import com.vellatia.sell.menu.auction.view.AuctionHpView;
import com.vellatia.sell.menu.auction.view.AuctionKmView;
import com.vellatia.sell.menu.auction.view.AuctionLocalDetailView;
import com.vellatia.sell.menu.auction.view.AuctionLocalView;
import com.vellatia.sell.menu.auction.view.AuctionMemoView;
import com.vellatia.sell.menu.auction.view.AuctionModelView;
import com.vellatia.sell.menu.auction.view.AuctionOptionDetailView;
import com.vellatia.sell.menu.auction.view.AuctionOptionView;
import com.vellatia.sell.menu.auction.view.AuctionPhotoView;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class AuctionActivity extends BaseActivity {

    @BindView(R.id.root_view) RelativeLayout root_view;

    @BindView(R.id.toolbar) LinearLayout toolbar;
    @BindView(R.id.btn_toolbar_back) ImageButton btn_toolbar_back;
    @BindView(R.id.tv_toolbar_title) TextView tv_toolbar_title;
    @BindView(R.id.layout_step) LinearLayout layout_step;
    @BindView(R.id.view_step) View view_step;
    @BindView(R.id.btn_qna) ImageButton btn_qna;

    @BindView(R.id.recycler_view) RecyclerView recycler_view;
    private ListAdapter mRecyclerAdapter;

    /**
     * One input panel per step. setKeyBoard hides the main panels and shows the one for the
     * current prompt. The four detail panels (color, option, local, hp) are opened by their main
     * panel's listener and closed by the back button.
     */
    @BindView(R.id.view_action_carnumber) AuctionCarnumberView view_action_carnumber;
    @BindView(R.id.view_action_model) AuctionModelView view_action_model;
    @BindView(R.id.view_action_km) AuctionKmView view_action_km;
    @BindView(R.id.view_action_gear) AuctionGearView view_action_gear;
    @BindView(R.id.view_action_fuel) AuctionFuelView view_action_fuel;
    @BindView(R.id.view_action_color) AuctionColorView view_action_color;
    @BindView(R.id.view_action_color_detail) AuctionColorDetailView view_action_color_detail;
    @BindView(R.id.view_action_option) AuctionOptionView view_action_option;
    @BindView(R.id.view_action_option_detail) AuctionOptionDetailView view_action_option_detail;
    @BindView(R.id.view_action_buy) AuctionBuyView view_action_buy;
    @BindView(R.id.view_action_local) AuctionLocalView view_action_local;
    @BindView(R.id.view_action_local_detail) AuctionLocalDetailView view_action_local_detail;
    @BindView(R.id.view_action_memo) AuctionMemoView view_action_memo;
    @BindView(R.id.view_action_hp) AuctionHpView view_action_hp;
    @BindView(R.id.view_action_hp_detail) AuctionHpDetailView view_action_hp_detail;
    @BindView(R.id.view_action_dealer) AuctionDealerView view_action_dealer;
    @BindView(R.id.view_action_photo) AuctionPhotoView view_action_photo;
    @BindView(R.id.view_action_complete) AuctionCompleteView view_action_complete;
    @BindView(R.id.layout_keyboard) RelativeLayout layout_keyboard;

    public static final String AUC_NO = "auc_no";
    public static final String ACTION_CREATE = "ACTION_CREATE";
    public static final String ACTION_UPDATE = "ACTION_UPDATE";
    public static final int IMAGE_MAX_COUNT = 11;
    /**
     * Number of progress steps: it is the weight sum of the step bar and the divisor in setStep,
     * so step 12 fills the bar and reads 100%.
     */
    public static final int TOTAL_STEP = 12;
    /**
     * Taken from the launching intent's action in init. Any value other than ACTION_UPDATE starts
     * a new conversation.
     */
    private String mAction = ACTION_CREATE;
    /**
     * The current answers. Every input listener replaces this with the Auction its panel returns,
     * so later steps read what earlier steps stored.
     */
    private Auction mAuction = new Auction();
    /**
     * Chat history with the newest message at index 0, which the reversed layout draws at the
     * bottom. Each bot_id has at most one bot prompt and one user answer, because addBotMsg and
     * addUserMsg look for an existing entry first.
     */
    private ArrayList<AuctionMsg> mMsgList = new ArrayList<>();
    /**
     * Step whose prompt is current, set by setKeyBoard. It stays -1 until the first prompt, which
     * stops the keyboard listener from scrolling.
     */
    private int mCurrentBotId = -1;

    // 각 요청 뷰 별 해당 정보를 호출할 수 있는 고유번호
    public static final int RESULT_CERT = 3000; // 핸드폰 인증
    /**
     * Request codes for the five photo pickers. onActivityResult maps 3001 to 3005 onto photo
     * slots 0 to 4.
     */
    public static final int RESULT_IMAGE_01 = 3001;
    public static final int RESULT_IMAGE_02 = 3002;
    public static final int RESULT_IMAGE_03 = 3003;
    public static final int RESULT_IMAGE_04 = 3004;
    public static final int RESULT_IMAGE_05 = 3005;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views must be bound before init and setListener use them, and init may already add
        // messages or start a request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction);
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
        // The bar's weight sum is TOTAL_STEP and setStep sets view_step's weight to the step
        // number, so step 6 fills half the bar.
        layout_step.setWeightSum(TOTAL_STEP);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Reverse layout with stack-from-end draws index 0, the newest message, at the bottom.
        // That is why new messages are inserted at 0 and scrollToBottom scrolls to position 0.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        recycler_view.setLayoutManager(layoutManager);
        mRecyclerAdapter = new ListAdapter();
        recycler_view.setAdapter(mRecyclerAdapter);

        if(getIntent().getAction() != null) mAction = getIntent().getAction();

        // Update mode fetches the saved draft first and rebuilds the chat when the reply arrives.
        // A new auction starts with the greeting and the phone number prompt, and that prompt
        // opens the phone panel.
        if(mAction.equals(ACTION_UPDATE)) {
            String auc_no = getIntent().getStringExtra(AUC_NO);
            mAuction.setAuc_no(auc_no);
            taskAuctionTemp();
        } else {
            addBotMsg(AuctionBot.bot_start);
            addBotMsg(AuctionBot.bot_1000);
        }
    }

    private void setListener() {
        root_view.setOnClickListener(v -> MyUtil.keyboardHide(getWindow().getDecorView()));
        setListenerToRootView();
        btn_toolbar_back.setOnClickListener(view -> onBackPressed());
        // Opens the support chat in a browser through the root activity.
        btn_qna.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://support.example/chat"));
            ObserverManager.getRoot().startActivity(intent);
        });

        // The phone step has two stages. The main panel only opens the detail panel, and only the
        // detail panel's onSelect records the answer and moves on to the car number prompt.
        view_action_hp.setOnSelectedListener(auction -> {
            mAuction = auction;
            view_action_hp_detail.showView(mAuction);
        });
        view_action_hp_detail.setOnSelectedListener(new AuctionHpDetailView.OnSelectedListener() {
            @Override
            public void onSelect(Auction auction) {
                mAuction = auction;
                addUserMsg(AuctionBot.bot_1000, "핸드폰번호 : "+mAuction.getHp(), false);
                addBotMsg(AuctionBot.bot_1001);
            }

            @Override
            public void onCert() {
                // The certification result comes back in onActivityResult under RESULT_CERT and is
                // passed to view_action_hp_detail.
                startActivityForResult(new Intent(ObserverManager.getContext(), CertActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION), RESULT_CERT);
            }
        });
        // The car number answer is not written here. taskCarInfo looks the car up, and setCarInfo
        // writes the answer after the user confirms the info dialog.
        view_action_carnumber.setOnSelectedListener(auction -> {
            mAuction = auction;
            taskCarInfo();
        });
        // Joins the names of the levels whose numbers are set, in bo, bs, bd order. If none is
        // set, the fallback text is used instead of the name plus ending.
        view_action_model.setOnSelectedListener(auction -> {
            mAuction = auction;
            String result = "";
            if(mAuction.getBo_no().length() > 0) result += mAuction.getBo_name();
            if(mAuction.getBs_no().length() > 0) result += " "+mAuction.getBs_name();
            if(mAuction.getBd_no().length() > 0) result += " "+mAuction.getBd_name();
            result = result.length() > 0 ? result+"입니다." : "선택한 내용이 없습니다.";
            addUserMsg(AuctionBot.bot_1002, result, false);
            addBotMsg(AuctionBot.bot_1003);
        });
        view_action_km.setOnSelectedListener(auction -> {
            mAuction = auction;
            addUserMsg(AuctionBot.bot_1003, StrManager.getComma(mAuction.getKm())+"(km)입니다.", false);
            addBotMsg(AuctionBot.bot_1004);
        });
        view_action_gear.setOnSelectedListener(auction -> {
            mAuction = auction;
            addUserMsg(AuctionBot.bot_1004, mAuction.getGear()+"입니다.", false);
            addBotMsg(AuctionBot.bot_1005);
        });
        view_action_fuel.setOnSelectedListener(auction -> {
            mAuction = auction;
            addUserMsg(AuctionBot.bot_1005, mAuction.getFuel()+"입니다.", false);
            addBotMsg(AuctionBot.bot_1006);
        });
        // Color, option and location follow the phone pattern: the main panel opens its detail
        // panel, and the detail panel's listener records the answer and asks the next prompt.
        view_action_color.setOnSelectedListener(auction -> {
            mAuction = auction;
            view_action_color_detail.showView(mAuction);
        });
        view_action_color_detail.setOnSelectedListener(auction -> {
            mAuction = auction;
            addUserMsg(AuctionBot.bot_1006, mAuction.getBc_name()+"입니다.", false);
            addBotMsg(AuctionBot.bot_1007);
        });
        view_action_option.setOnSelectedListener(auction -> {
            mAuction = auction;
            view_action_option_detail.showView(mAuction);
        });
        view_action_option_detail.setOnSelectedListener(auction -> {
            mAuction = auction;
            addUserMsg(AuctionBot.bot_1007, (mAuction.getOption_name().length() > 0 ? mAuction.getOption_name()+"입니다." : "없습니다."), false);
            addBotMsg(AuctionBot.bot_1008);
        });
        view_action_buy.setOnSelectedListener(auction -> {
            mAuction = auction;
            addUserMsg(AuctionBot.bot_1008, mAuction.getBuy_type()+" 입니다.", false);
            addBotMsg(AuctionBot.bot_1009);
        });
        view_action_local.setOnSelectedListener(auction -> {
            mAuction = auction;
            view_action_local_detail.showView(mAuction);
        });
        view_action_local_detail.setOnSelectedListener(auction -> {
            mAuction = auction;
            addUserMsg(AuctionBot.bot_1009, mAuction.getSido()+" "+mAuction.getGugun()+"입니다.", false);
            addBotMsg(AuctionBot.bot_1010);
        });
        view_action_memo.setOnSelectedListener(auction -> {
            mAuction = auction;
            addUserMsg(AuctionBot.bot_1010, (mAuction.getMemo().length() > 0 ? mAuction.getMemo() : "없습니다."), false);
            // After the memo, the next prompt is bot_1012, the same order that setKeyBoard and
            // setTempData use.
            addBotMsg(AuctionBot.bot_1012);
        });
        view_action_dealer.setOnSelectedListener(auction -> {
            mAuction = auction;
            addUserMsg(AuctionBot.bot_1012, mAuction.getDealer_cnt()+"명 입니다.", false);
            addBotMsg(AuctionBot.bot_1013);
        });
        view_action_photo.setOnSelectedListener(new AuctionPhotoView.OnSelectedListener() {
            @Override
            public void onGallery(int requestCode) {
                // Slots 0 to 3 open the gallery with an empty preselection. RESULT_IMAGE_05 passes
                // the picked images from index 4 onward and allows 7 choices; if the device image
                // array has 11 slots, indices 4 to 10 are exactly 7.
                ArrayList<String> images = new ArrayList<>();
                if(requestCode == RESULT_IMAGE_05) {
                    for(int i=4; i<mAuction.getDevice_images().length; i++) {
                        if(mAuction.getDevice_images()[i] != null) images.add(mAuction.getDevice_images()[i]);
                    }
                    startActivityForResult(new Intent(ObserverManager.getContext(), GalleryPhotoActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION).putExtra("MULTI_SELECT_SIZE", 7).putExtra("SELECTED_IMAGES", images), requestCode);
                } else {
                    startActivityForResult(new Intent(ObserverManager.getContext(), GalleryPhotoActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION).putExtra("SELECTED_IMAGES", images), requestCode);
                }

            }
            @Override
            public void onSelect(Auction auction) {
                mAuction = auction;
                // Uploads start at slot 0 and taskImageUpload chains through the rest. The photo
                // answer and the completion prompt are added only when the chain reaches its end.
                taskImageUpload(0);
            }
        });
        view_action_complete.setOnSelectedListener(auction -> {
            // The completion step is saved as bot_complete. When that save succeeds, taskCarUpload
            // shows a toast and finishes the activity.
            mAuction = auction;
            // 경매등록 요청
            taskCarUpload(AuctionBot.bot_complete);

        });
    }

    // 키보드가 올라오면 현재 봇 메세지 위치로 스크롤
    public void setListenerToRootView(){
        // Listens to every layout pass of the content view and compares the window root height
        // with root_view. A difference above 100 pixels is treated as the soft keyboard being
        // open.
        final View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {

            int heightDiff = activityRootView.getRootView().getHeight() - root_view.getHeight();
            if (heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
                Log.e("keyborad_check", "up");
                // Scrolls only on the closed-to-open change tracked by isOpened, moving to the row
                // of the current prompt. Later layout passes while the keyboard stays up do
                // nothing, so the user can scroll freely.
                if(!isOpened && mCurrentBotId > -1){
                    for(int i=0; i<mMsgList.size(); i++) {
                        if(mMsgList.get(i).getBot_id() == mCurrentBotId) {
                            recycler_view.getLayoutManager().scrollToPosition(i);
                            break;
                        }
                    }
                }

                isOpened = true;
            } else if(isOpened){
                Log.e("keyborad_check", "down");
                isOpened = false;
            }
        });
    }

    /**
     * Keyboard state seen by the last layout pass; starts closed.
     */
    boolean isOpened = false;

    // 키보드 및 진행상황 처리
    private void setKeyBoard(int bot_id, boolean isUpdate) {
        // Runs for every prompt. It hides the keyboard and closes all main panels before opening
        // one, and the detail panels are not touched here. bot_start and any id without a case
        // leave every main panel closed.
        MyUtil.keyboardHide(getWindow().getDecorView());
        mCurrentBotId = bot_id;

        view_action_carnumber.hideView();
        view_action_model.hideView();
        view_action_km.hideView();
        view_action_gear.hideView();
        view_action_fuel.hideView();
        view_action_color.hideView();
        view_action_option.hideView();
        view_action_buy.hideView();
        view_action_local.hideView();
        view_action_memo.hideView();
        view_action_hp.hideView();
        view_action_dealer.hideView();
        view_action_photo.hideView();
        view_action_complete.hideView();

        // Each case shows the panel that answers that prompt and sets the progress bar. The phone
        // and car number prompts both count as step 0, and completion jumps to TOTAL_STEP.
        switch (bot_id) {
            case AuctionBot.bot_start :
                setStep(0);
                break;
            case AuctionBot.bot_1000 : // 핸드폰번호
                view_action_hp.showView(mAuction);
                setStep(0);
                break;
            case AuctionBot.bot_1001 : // 차량번호
                view_action_carnumber.showView(mAuction);
                setStep(0);
                break;
            case AuctionBot.bot_1002 : // 차종정보
                view_action_model.showView(mAuction);
                setStep(1);
                break;
            case AuctionBot.bot_1003 : // km
                view_action_km.showView(mAuction);
                setStep(2);
                break;
            case AuctionBot.bot_1004 : // 미션
                view_action_gear.showView(mAuction);
                setStep(3);
                break;
            case AuctionBot.bot_1005 : // 연료
                view_action_fuel.showView(mAuction);
                setStep(4);
                break;
            case AuctionBot.bot_1006 : // 외장색상
                view_action_color.showView(mAuction);
                setStep(5);
                break;
            case AuctionBot.bot_1007 : // 기본옵션
                view_action_option.showView(mAuction);
                setStep(6);
                break;
            case AuctionBot.bot_1008 : // 낙찰후 인수방법
                view_action_buy.showView(mAuction);
                setStep(7);
                break;
            case AuctionBot.bot_1009 : // 차량 위치
                view_action_local.showView(mAuction);
                setStep(8);
                break;
            case AuctionBot.bot_1010 : // 별도 옵션 설명
                view_action_memo.showView(mAuction);
                setStep(9);
                break;
            case AuctionBot.bot_1012 : // 참여 매장 수
                view_action_dealer.showView(mAuction);
                setStep(10);
                break;
            case AuctionBot.bot_1013 : // 이미지 업로드
                view_action_photo.showView(mAuction);
                setStep(11);
                break;
            case AuctionBot.bot_1020 : // 경매 등록 완료
                view_action_complete.showView(mAuction);
                setStep(TOTAL_STEP);
                break;
        }
    }

    // 봇메세지 추가 및 키보드 처리
    private void addBotMsg(int bot_id) {
        // A prompt that already exists means the conversation is being edited or replayed. Nothing
        // is added, and the input reopens for the newest prompt (the first bot entry from index 0)
        // rather than for bot_id. For example, after editing the km answer, asking for bot_1004
        // again returns the user to the step they had reached.
        boolean isUpdate = false;
        for(AuctionMsg msg : mMsgList) {
            if(msg.getView_type() == AuctionMsg.TYPE_BOT) {
                if(msg.getBot_id() == bot_id) {
                    isUpdate = true;
                    break;
                }
            }
        }

        if(isUpdate) {
            for(AuctionMsg msg : mMsgList) {
                if(msg.getView_type() == AuctionMsg.TYPE_BOT) {
                    setKeyBoard(msg.getBot_id(), false);
                    break;
                }
            }
        } else {
            AuctionMsg msg = new AuctionMsg();
            msg.setBot_id(bot_id);
            msg.setText(AuctionBot.getMsg(bot_id));
            msg.setView_type(AuctionMsg.TYPE_BOT);
            // New prompts go to index 0, the bottom of the reversed list, and their panel opens at
            // once.
            mMsgList.add(0, msg);
            mRecyclerAdapter.notifyDataSetChanged();
            setKeyBoard(bot_id, false);
        }
    }

    // 사용자 메세지 추가 및 키보드 처리
    private void addUserMsg(int bot_id, String msg, boolean isTemp) {
        // An existing answer with the same bot_id is overwritten in place, which is how an edit
        // replaces the old text without adding a row. Only a new answer scrolls the list.
        boolean isUpdate = false;
        for(AuctionMsg m : mMsgList) {
            if(m.getView_type() == AuctionMsg.TYPE_USER) {
                if(m.getBot_id() == bot_id) {
                    isUpdate = true;
                    m.setText(msg);
                    break;
                }
            }
        }

        if(!isUpdate) {
            AuctionMsg m = new AuctionMsg();
            m.setBot_id(bot_id);
            m.setText(msg);
            m.setView_type(AuctionMsg.TYPE_USER);
            mMsgList.add(0, m);
            mRecyclerAdapter.notifyDataSetChanged();
            scrollToBottom();
        } else {
            mRecyclerAdapter.notifyDataSetChanged();
        }

        // 임시 데이터 일 경우 불필요한 서버 전송을 방지하기 위해 추가
        if(!isTemp) {
            taskCarUpload(bot_id);
        }
    }

    // 진행 상황 (ex : 70%, 100%)
    private void setStep(int step) {
        // The percentage is truncated: step 7 gives 7/12*100 = 58.33, shown as 58%. Step 0 shows
        // the start title instead of a percentage.
        if(step > 0) {
            tv_toolbar_title.setText(String.format(getResources().getString(R.string.auction_text_04), (int)((double)step/TOTAL_STEP*100)+"%"));
        } else {
            tv_toolbar_title.setText(getResources().getString(R.string.auction_text_01));
        }

        // The bar width follows this weight against the weight sum of TOTAL_STEP set in init.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) view_step.getLayoutParams();
        param.weight = step;
        view_step.setLayoutParams(param);
    }

    // 마지막 botId 검색
    private int getLastBotId() {
        // The newest prompt is the first bot entry from index 0. Returns 0 when the list has no
        // bot entry.
        int bot_id = 0;
        for(AuctionMsg msg : mMsgList) {
            if(msg.getView_type() == AuctionMsg.TYPE_BOT) {
                bot_id = msg.getBot_id();
                break;
            }
        }
        return bot_id;
    }

    private void scrollToBottom() {
        // Position 0 is the newest message, drawn at the bottom by the reversed layout.
        recycler_view.getLayoutManager().scrollToPosition(0);
    }

    // 차량 선택 정보 등록
    private void setCarInfo(JSONObject response) {
        try {
            // The answer text starts with the car number and gains one line per known level, while
            // the matching Auction fields are written at the same time.
            String msgString = getResources().getString(R.string.auction_carnumber_text_01)+response.getString("carnumber");

            mAuction.setCarnumber(response.getString("carnumber"));
            mAuction.setCar_name(response.getString("car_name"));
            mAuction.setCar_image(response.getString("car_image"));
            mAuction.setYear(response.getString("year"));
            // A level counts as known only when its number is neither empty nor "0". Otherwise its
            // number and name are cleared, so values from an earlier lookup do not remain.
            if(response.getString("bm_no").length() > 0 && !response.getString("bm_no").equals("0")) {
                mAuction.setBm_no(response.getString("bm_no"));
                mAuction.setBm_name(response.getString("bm_name"));

                msgString += "\n"+ getResources().getString(R.string.auction_carnumber_text_02) + response.getString("bm_name");
            } else {
                mAuction.setBm_no("");
                mAuction.setBm_name("");
            }

            if(response.getString("bo_no").length() > 0 && !response.getString("bo_no").equals("0")) {
                mAuction.setBo_no(response.getString("bo_no"));
                mAuction.setBo_name(response.getString("bo_name"));

                msgString += "\n" + getResources().getString(R.string.auction_carnumber_text_03) + response.getString("bo_name");
            } else {
                mAuction.setBo_no("");
                mAuction.setBo_name("");
            }

            if(response.getString("bs_no").length() > 0 && !response.getString("bs_no").equals("0")) {
                mAuction.setBs_no(response.getString("bs_no"));
                mAuction.setBs_name(response.getString("bs_name"));

                msgString += "\n" + getResources().getString(R.string.auction_carnumber_text_04) + response.getString("bs_name");
            } else {
                mAuction.setBs_no("");
                mAuction.setBs_name("");
            }

            if(response.getString("bd_no").length() > 0 && !response.getString("bd_no").equals("0")) {
                mAuction.setBd_no(response.getString("bd_no"));
                String bd_name = response.getString("bd_name").trim();
                // A known grade with a blank name gets a fixed placeholder, so neither the line
                // nor the stored name is empty.
                if(bd_name.length() == 0) bd_name = "등급없음";
                mAuction.setBd_name(bd_name);

                msgString += "\n" + getResources().getString(R.string.auction_carnumber_text_05) + bd_name;
            } else {
                mAuction.setBd_no("");
                mAuction.setBd_name("");
            }

            // The owner name is the one typed in the car number step and sent by taskCarInfo, not
            // a value from the response.
            msgString += "\n소유자명 : "+mAuction.getBuy_name();
            mAuction.setKm_info(response.getString("km"));

            final String result = msgString;
            // The answer and its upload happen only in this callback, using the Auction the dialog
            // passes back.
            VellaTiaInfoDialog dialog = new VellaTiaInfoDialog(auction -> {
                mAuction = auction;
                String msg = result;
                // For car numbers that MyUtil.isBusinessNumber accepts, a sale-status line is
                // added: carnumber_sell "0" gives one label and any other value gives the other.
                if(MyUtil.isBusinessNumber(mAuction.getCarnumber())) {
                    if(mAuction.getCarnumber_sell().equals("0")) { // 미판매
                        msg += "\n"+ getResources().getString(R.string.auction_carnumber_text_11) + "미판매";
                    } else { // 판매 중
                        msg += "\n"+ getResources().getString(R.string.auction_carnumber_text_11) + "판매";
                    }
                }
                addUserMsg(AuctionBot.bot_1001, msg, false);

                // If the model step was already answered, this is an edit of the car number, so
                // the model panel reopens for the new car. taskCarUpload sees the same existing
                // answer and does not add the model prompt again.
                boolean isUpdate = false;
                for(AuctionMsg msg2 : mMsgList) {
                    if(msg2.getBot_id() == AuctionBot.bot_1002 && msg2.getView_type() == AuctionMsg.TYPE_USER) {
                        isUpdate = true;
                        break;
                    }
                }
                if(isUpdate) setKeyBoard(AuctionBot.bot_1002, true);
            });
            dialog.setAuction(mAuction);
            dialog.show(ObserverManager.getRoot().getSupportFragmentManager(), "VellaTiaInfoDialog");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 진행 상황 추가 (기존에 진행하던 걸 이어서 작성하는 경우 대화형식의 데이터 구성을 위해 사용)
    private void setTempData(int last_type) {
        // Replays the conversation up to last_type with isTemp set, so answers are shown but not
        // uploaded. Each block runs when last_type is at or past its step, which relies on the
        // step ids rising in step order. For example, with last_type bot_1005 the blocks through
        // fuel run, bot_1006 is the last prompt added, and the color panel is left open.
        addBotMsg(AuctionBot.bot_start);
        addBotMsg(AuctionBot.bot_1000);
        addUserMsg(AuctionBot.bot_1000, "핸드폰번호 : "+mAuction.getHp(), true);
        addBotMsg(AuctionBot.bot_1001);
        if(last_type >= AuctionBot.bot_1001) {
            String msgString = getResources().getString(R.string.auction_carnumber_text_01)+mAuction.getCarnumber();

            // Unlike setCarInfo, only the bm and bo lines are rebuilt here, and they come from the
            // stored Auction instead of a lookup response.
            if(mAuction.getBm_no().length() > 0 && !mAuction.getBm_no().equals("0")) {
                msgString += "\n"+ getResources().getString(R.string.auction_carnumber_text_02) +mAuction.getBm_name();
            }

            if(mAuction.getBo_no().length() > 0 && !mAuction.getBo_no().equals("0")) {
                msgString += "\n" + getResources().getString(R.string.auction_carnumber_text_03) +mAuction.getBo_name();
            }

            msgString += "\n소유자명 : "+mAuction.getBuy_name();

            if(MyUtil.isBusinessNumber(mAuction.getCarnumber())) {
                if(mAuction.getCarnumber_sell().equals("0")) { // 미판매
                    msgString += "\n"+ getResources().getString(R.string.auction_carnumber_text_11) + "미판매";
                } else { // 판매 중
                    msgString += "\n"+ getResources().getString(R.string.auction_carnumber_text_11) + "판매";
                }
            }

            addUserMsg(AuctionBot.bot_1001, msgString, true);
            addBotMsg(AuctionBot.bot_1002);
        }

        if(last_type >= AuctionBot.bot_1002) {
            // Only the bs and bd names make up the replayed model answer.
            String result = "";
            if(mAuction.getBs_no().length() > 0)result += mAuction.getBs_name();
            if(mAuction.getBd_no().length() > 0)result += " "+mAuction.getBd_name();
            result = result.length() > 0 ? result+"입니다." : "선택한 내용이 없습니다.";
            addUserMsg(AuctionBot.bot_1002, result, true);
            addBotMsg(AuctionBot.bot_1003);
        }

        if(last_type >= AuctionBot.bot_1003) {
            addUserMsg(AuctionBot.bot_1003, StrManager.getComma(mAuction.getKm())+"(km)입니다.", true);
            addBotMsg(AuctionBot.bot_1004);
        }

        if(last_type >= AuctionBot.bot_1004) {
            addUserMsg(AuctionBot.bot_1004, mAuction.getGear()+"입니다.", true);
            addBotMsg(AuctionBot.bot_1005);
        }

        if(last_type >= AuctionBot.bot_1005) {
            addUserMsg(AuctionBot.bot_1005, mAuction.getFuel()+"입니다.", true);
            addBotMsg(AuctionBot.bot_1006);
        }

        if(last_type >= AuctionBot.bot_1006) {
            addUserMsg(AuctionBot.bot_1006, mAuction.getBc_name()+"입니다.", true);
            addBotMsg(AuctionBot.bot_1007);
        }

        if(last_type >= AuctionBot.bot_1007) {
            addUserMsg(AuctionBot.bot_1007, (mAuction.getOption_name().length() > 0 ? mAuction.getOption_name()+"입니다." : "없습니다."), true);
            addBotMsg(AuctionBot.bot_1008);
        }

        if(last_type >= AuctionBot.bot_1008) {
            addUserMsg(AuctionBot.bot_1008, mAuction.getBuy_type()+" 입니다.", true);
            addBotMsg(AuctionBot.bot_1009);
        }

        if(last_type >= AuctionBot.bot_1009) {
            addUserMsg(AuctionBot.bot_1009, "차량 위치는"+mAuction.getSido()+" "+mAuction.getGugun()+"입니다.", true);
            addBotMsg(AuctionBot.bot_1010);
        }

        if(last_type >= AuctionBot.bot_1010) {
            addUserMsg(AuctionBot.bot_1010, (mAuction.getMemo().length() > 0 ? mAuction.getMemo() : "없습니다."), true);
            addBotMsg(AuctionBot.bot_1012);
        }
        if(last_type >= AuctionBot.bot_1012) {
            addUserMsg(AuctionBot.bot_1012, mAuction.getDealer_cnt()+"명 입니다.", true);
            addBotMsg(AuctionBot.bot_1013);
        }
        if(last_type >= AuctionBot.bot_1013) {
            // Saved server images are handed to the photo panel by slot. No bot_1020 prompt is
            // added, so the photo panel opened by the bot_1013 prompt stays open.
            for(int i=0; i<mAuction.getImages().length; i++) {
                if(mAuction.getImages()[i] != null && mAuction.getImages()[i].length() > 0) {
                    view_action_photo.setImageUrl(i, mAuction.getImages()[i]);
                }
            }
            addUserMsg(AuctionBot.bot_1013, "사진 업로드 완료!!", true);
        }
    }


    /*
     * Task 정의
     * taskCarInfo : 차량번호로 정보를 검색하는 요청
     * taskAuctionTemp : auc_no기반으로 임시 저장 정보를 호출하는 요청(기존에 진행중이던 경매 중 미처 끝내지 못한 경매)
     * taskImageUpload : 사진 업로드 요청
     * taskCarUpload : AuctionBot 정보 업데이트 요청
     * */

    // 차량번호로 차량 정보 요청
    private void taskCarInfo() {
        // Looks the car up by number and owner name. An rst_code of 0 with type 0 goes straight to
        // setCarInfo, any other type asks for confirmation first, and a nonzero rst_code only
        // hides the loading view.
        showLoading();

        RetrofitParams retrofitParams = new RetrofitParams();
        retrofitParams.put("carnumber", mAuction.getCarnumber());
        retrofitParams.put("owner_name", mAuction.getBuy_name());

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).basicCarInfo(retrofitParams.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject response) {

                try {
                    int rst_code = response.getInt("rst_code");
                    if(rst_code == 0) {
                        if(response.getInt("type") == 0) {
                            setCarInfo(response);
                        } else {
                            BasicDialog dialog = new BasicDialog(new BasicDialog.DialogListener() {
                                @Override
                                public void onYesButton() {
                                    // Yes continues exactly as the type 0 path does; No drops the
                                    // lookup without recording anything.
                                    setCarInfo(response);
                                }

                                @Override
                                public void onNoButton() {}
                            });
                            dialog.setTextContent(ObserverManager.getContext().getResources().getString(R.string.auction_buy_text_07));
                            dialog.setTvYes(ObserverManager.getContext().getResources().getString(R.string.yes));
                            dialog.setTvNo(ObserverManager.getContext().getResources().getString(R.string.no));
                            dialog.show(ObserverManager.getRoot().getSupportFragmentManager(), "dialog");
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs after both a normal reply and a JSON error, so the loading view is
                // dismissed either way.
                hideLoading();
            }

            @Override
            public void onFailed() {
                hideLoading();
            }
        });
    }

    // 기존에 진행을 하던 경매를 이어하도록 요청하는 함수
    private void taskAuctionTemp() {
        showLoading();

        RetrofitParams retrofitParams = new RetrofitParams();
        // The draft is requested by the device key together with auc_no.
        retrofitParams.put("uniqid", SharedManager.getInstance().getAndroidKey());
        retrofitParams.put("auc_no", mAuction.getAuc_no());

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).auctionTemp(retrofitParams.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    int rst_code = response.getInt("rst_code");
                    if(rst_code == 0) {
                        mAuction.setCarnumber(response.getString("carnumber"));
                        mAuction.setCarnumber_sell(response.getString("carnumber_sell"));

                        mAuction.setBm_no(response.getString("bm_no"));
                        mAuction.setBm_name(response.getString("bm_name"));
                        mAuction.setBo_no(response.getString("bo_no"));
                        mAuction.setBo_name(response.getString("bo_name"));
                        mAuction.setBs_no(response.getString("bs_no"));
                        mAuction.setBs_name(response.getString("bs_name"));
                        mAuction.setBd_no(response.getString("bd_no"));
                        mAuction.setBd_name(response.getString("bd_name"));
                        mAuction.setYear(response.getString("year"));

                        mAuction.setKm(response.getString("km"));
                        mAuction.setGear(response.getString("gear"));
                        mAuction.setFuel(response.getString("fuel"));
                        mAuction.setBc_no(response.getString("bc_no"));
                        mAuction.setBc_name(response.getString("bc_name"));

                        // Options are rebuilt from scratch: the list is replaced and option_name
                        // becomes the names joined by commas, so two options A and B give "A,B".
                        JSONArray op = response.getJSONArray("op");
                        mAuction.setOption(new ArrayList<>());
                        mAuction.setOption_name("");
                        for(int i=0; i<op.length(); i++) {
                            JSONObject object = op.getJSONObject(i);
                            BasicOption basicOption = new BasicOption();
                            basicOption.setOp_no(object.getString("op_no"));
                            basicOption.setOp_name(object.getString("op_name"));
                            basicOption.setOp_image(object.getString("op_image"));

                            if(mAuction.getOption_name().length() > 0) mAuction.setOption_name(mAuction.getOption_name()+","+basicOption.getOp_name());
                            else mAuction.setOption_name(basicOption.getOp_name());

                            mAuction.getOption().add(basicOption);
                        }
                        mAuction.setBuy_type(response.getString("buy_type"));
                        mAuction.setBuy_name(response.getString("buy_name"));
                        mAuction.setSido(response.getString("sido"));
                        mAuction.setGugun(response.getString("gugun"));
                        mAuction.setMemo(response.getString("memo"));
                        mAuction.setHp(response.getString("hp"));
                        mAuction.setDealer_cnt(response.getString("dealer_cnt"));

                        // images is first read as a string. An empty value skips the copy and
                        // leaves the image slots as they were; otherwise entries are copied by
                        // index into the existing images array.
                        if(response.getString("images").length() > 0) {
                            JSONArray images = response.getJSONArray("images");
                            for(int i=0; i<images.length(); i++) {
                                mAuction.getImages()[i] = images.getString(i);
                            }
                        }

                        // last_type is set before the replay, so later uploads can only raise it.
                        // setTempData then rebuilds the chat up to that step.
                        mAuction.setLast_type(response.getInt("type"));
                        setTempData(response.getInt("type"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                hideLoading();
            }

            @Override
            public void onFailed() {
                hideLoading();
            }
        });
    }

    // 이미지 업로드 및 수정 요청 처리
    private void taskImageUpload(int idx) {
        // Uploads photo slots one at a time, calling itself with idx+1 from each reply, so at most
        // one upload request is in flight. Empty slots are skipped without a request.
        showLoading();

        RetrofitParams retrofitParams = new RetrofitParams();
        retrofitParams.put("auc_no", mAuction.getAuc_no());

        if(mAuction.getDevice_images()[idx] != null && mAuction.getDevice_images()[idx].length() > 0) {
            retrofitParams.putFile("image", mAuction.getDevice_images()[idx]);

            Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).auctionImageUpload(retrofitParams.getParams(), retrofitParams.getFileParams());
            new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
                @Override
                public void onSuccess(JSONObject response) {
                    try {
                        int rst_code = response.getInt("rst_code");
                        if(rst_code == 0) {
                            // The server's path for this photo is stored in the same slot of
                            // images.
                            mAuction.getImages()[idx] = response.getString("image");

                            // After the last device slot, the photo step is answered and, unless
                            // the draft has already reached completion, the completion prompt is
                            // added. A nonzero rst_code or a JSON error stops the chain at this
                            // slot.
                            if(idx < mAuction.getDevice_images().length-1) {
                                taskImageUpload(idx+1);
                            } else {
                                addUserMsg(AuctionBot.bot_1013, "사진 업로드 완료!!", false);
                                view_action_photo.hideView();
                                if(mAuction.getLast_type() < AuctionBot.bot_complete) addBotMsg(AuctionBot.bot_1020);
                                hideLoading();
                            }
                        } else {
                            hideLoading();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideLoading();
                    }
                }

                @Override
                public void onFailed() {
                    hideLoading();
                    // The photos stay picked, so confirming again sends them.
                    MyUtil.showToast(MyUtil.getString(R.string.toast_loading_fail));
                }
            });
        } else {
            // An empty slot at idx 10 ends the chain the same way a successful last upload does.
            // Any earlier empty slot moves straight on to the next one.
            if(idx == 10) {
                addUserMsg(AuctionBot.bot_1013, "사진 업로드 완료!!", false);
                view_action_photo.hideView();
                if(mAuction.getLast_type() < AuctionBot.bot_complete) addBotMsg(AuctionBot.bot_1020);
                hideLoading();
            } else {
                taskImageUpload(idx+1);
            }
        }
    }

    // 데이터 업데이트 요청
    private void taskCarUpload(int bot_id) {

        // getParams builds the request for the given step from the current Auction. The reply's
        // auc_no is stored so that later calls, such as taskImageUpload, send it.
        RetrofitParams retrofitParams = mAuction.getParams(bot_id);
        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).auctionUpdate(retrofitParams.getParams());

        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    int rst_code = response.getInt("rst_code");
                    if(rst_code == 0) {
                        mAuction.setAuc_no(response.getString("auc_no"));

                        if(bot_id == AuctionBot.bot_1001) { // 차량 번호인증 후 차종 등록을 위한 키보드 설정
                            // When the car number was edited, the dialog already reopened the model
                            // input; asking again would reopen the newest prompt over it.
                            boolean isEdit = false;
                            for(AuctionMsg msg : mMsgList) {
                                if(msg.getBot_id() == AuctionBot.bot_1002 && msg.getView_type() == AuctionMsg.TYPE_USER) isEdit = true;
                            }
                            if(!isEdit) addBotMsg(AuctionBot.bot_1002);

                            // When the lookup already set both bs and bd, the model step is
                            // answered automatically and the km prompt is asked. That answer
                            // uploads bot_1002 in turn.
                            if(mAuction.getBs_no().length() > 0 && mAuction.getBd_no().length() > 0) {
                                String msgString = "";
                                if(mAuction.getBs_no().length() > 0 ) msgString += mAuction.getBs_name();
                                if(mAuction.getBd_no().length() > 0 ) msgString += " "+mAuction.getBd_name();
                                msgString = msgString.length() > 0 ? msgString+"입니다." : "선택한 내용이 없습니다.";
                                addUserMsg(AuctionBot.bot_1002, msgString, false);
                                addBotMsg(AuctionBot.bot_1003);
                            }
                        }

                        // An answer flagged for editing means this upload saved an edit. A toast
                        // confirms it, and every flag is cleared, which turns the row labels back.
                        boolean isUpdated = false;
                        for (AuctionMsg msg : mMsgList) {
                            if(msg.isUpdated()) {
                                isUpdated = true;
                                break;
                            }
                        }
                        if(isUpdated) {
                            MyUtil.showToast("수정되었습니다.");
                            for (AuctionMsg msg : mMsgList) {
                                msg.setUpdated(false);
                            }
                            mRecyclerAdapter.notifyDataSetChanged();
                        }

                        // last_type only grows, so saving an edit to an earlier step does not
                        // lower the progress stored for resuming.
                        if(mAuction.getLast_type() < bot_id) mAuction.setLast_type(bot_id);
                        // Saving the completion step ends the activity, and finish returns
                        // RESULT_OK to the caller.
                        if(bot_id == AuctionBot.bot_complete) {
                            MyUtil.showToast(MyUtil.getString(R.string.auction_bot_1020));
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {
                // Nothing was saved: the user is told, and can answer or press again.
                MyUtil.showToast(MyUtil.getString(R.string.toast_loading_fail));
            }
        });
    }

    // 인증 및 사진 선택 결과 처리
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or certification leaves everything unchanged.
        if(resultCode != RESULT_OK) return;

        switch (requestCode) {
            // Any exception here, including one from a null data intent, is caught and logged, and
            // the phone panel is left unchanged.
            case RESULT_CERT :
                try {
                    String hp = data.getStringExtra("HP");
                    String name = data.getStringExtra("NAME");
                    view_action_hp_detail.setData(hp, name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case RESULT_IMAGE_01 :
                try {
                    // The gallery returns a serializable ArrayList of FileInfo under "images". A
                    // missing extra or a wrong type is caught and logged.
                    ArrayList<FileInfo> images = (ArrayList<FileInfo>) data.getSerializableExtra("images");
                    view_action_photo.setImage(0, images);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case RESULT_IMAGE_02 :
                try {
                    ArrayList<FileInfo> images = (ArrayList<FileInfo>) data.getSerializableExtra("images");
                    view_action_photo.setImage(1, images);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case RESULT_IMAGE_03 :
                try {
                    ArrayList<FileInfo> images = (ArrayList<FileInfo>) data.getSerializableExtra("images");
                    view_action_photo.setImage(2, images);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case RESULT_IMAGE_04 :
                try {
                    ArrayList<FileInfo> images = (ArrayList<FileInfo>) data.getSerializableExtra("images");
                    view_action_photo.setImage(3, images);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case RESULT_IMAGE_05 :
                try {
                    // The fifth picker fills slot 4, the multi-select slot opened with up to 7
                    // choices.
                    ArrayList<FileInfo> images = (ArrayList<FileInfo>) data.getSerializableExtra("images");
                    view_action_photo.setImage(4, images);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    // 종료 시 호출한 화면에 결과 전달
    @Override
    public void finish() {
        // Every exit, including the back button and completion, reports RESULT_OK with an empty
        // intent.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        super.finish();
    }

    // 경매 진행 중 뒤로 가기 버튼 눌렀을 경우에 대한 처리
    @Override
    public void onBackPressed() {

        // Open detail panels close first, one per press, in this order.
        if(view_action_color_detail.isShow() == View.VISIBLE) view_action_color_detail.hideView();
        else if(view_action_option_detail.isShow() == View.VISIBLE) view_action_option_detail.hideView();
        else if(view_action_local_detail.isShow() == View.VISIBLE) view_action_local_detail.hideView();
        else if(view_action_hp_detail.isShow() == View.VISIBLE) view_action_hp_detail.hideView();
        else if(!mAuction.getAuc_no().equals("-1") && !mAction.equals(ACTION_UPDATE) && getLastBotId() >= AuctionBot.bot_1001) {
            // Leaving mid-way asks for confirmation only for a new auction whose auc_no is not
            // "-1" and which has reached at least the car number prompt. Editing a saved draft, or
            // leaving earlier, closes directly.
            BasicDialog dialog = new BasicDialog(new BasicDialog.DialogListener() {
                @Override
                public void onYesButton() {
                    finish();
                }

                @Override
                public void onNoButton() {}
            });
            dialog.setTvNo(MyUtil.getString(R.string.no));
            dialog.setTvYes(MyUtil.getString(R.string.yes));
            dialog.setTextContent(MyUtil.getString(R.string.auction_text_03));
            dialog.show(getSupportFragmentManager(), "dialog");
        } else {
            finish();
        }
    }


    /**
     * Renders mMsgList directly. Every change to the list in this code is followed by
     * notifyDataSetChanged rather than item-level notifications.
     */
    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        ListAdapter() {}

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View types are the AuctionMsg type values, and anything other than TYPE_USER is
            // drawn as a bot row.
            if(viewType == AuctionMsg.TYPE_USER) {
                return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auction_user, parent, false));
            } else {
                return new BotViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auction_bot, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(mMsgList.get(position).getView_type() == AuctionMsg.TYPE_BOT) {
                ((BotViewHolder) holder).update(position);
            } else {
                ((UserViewHolder) holder).update(position);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return mMsgList.get(position).getView_type();
        }

        @Override
        public int getItemCount() {
            return mMsgList.size();
        }

        class BotViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_profile) ImageView iv_profile;
            @BindView(R.id.tv_msg) TextView tv_msg;

            BotViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            void update(int position) {
                // In the model prompt, the text of auction_bot_1002_02 is drawn at size 11 in
                // #3c3c43.
                if(mMsgList.get(position).getBot_id() == AuctionBot.bot_1002) {
                    MySpannableString spannable = new MySpannableString(mMsgList.get(position).getText());
                    spannable.setSize(new String[]{MyUtil.getString(R.string.auction_bot_1002_02)}, 11);
                    spannable.setColor(new String[]{MyUtil.getString(R.string.auction_bot_1002_02)}, "#3c3c43");
                    tv_msg.setText(spannable.getSpannableString());
                } else {
                    tv_msg.setText(mMsgList.get(position).getText());
                }


                // The last index is the oldest message, shown at the top, so the first prompt has
                // no avatar.
                if(position == mMsgList.size()-1) {
                    iv_profile.setVisibility(View.INVISIBLE);
                } else {
                    iv_profile.setVisibility(View.VISIBLE);
                }

                // Only position 0, the newest row at the bottom, gets extra bottom padding.
                if(position > 0) {
                    itemView.setPadding(0, 0, 0, 0);
                } else {
                    itemView.setPadding(0, 0, 0, ObserverManager.getContext().getResources().getDimensionPixelOffset(R.dimen.auction_msg_marginTop));
                }
            }
        }

        class UserViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_update) TextView tv_update;
            @BindView(R.id.tv_msg) TextView tv_msg;


            UserViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            void update(int position) {
                tv_msg.setText(mMsgList.get(position).getText());

                if(position > 0) {
                    itemView.setPadding(0, 0, 0, 0);
                } else {
                    itemView.setPadding(0, 0, 0, ObserverManager.getContext().getResources().getDimensionPixelOffset(R.dimen.auction_msg_marginTop));
                }

                // Rows with bot_id 0 get no edit label.
                if(mMsgList.get(position).getBot_id() == 0) {
                    tv_update.setVisibility(View.GONE);
                } else {
                    tv_update.setVisibility(View.VISIBLE);
                    if(mMsgList.get(position).isUpdated()) tv_update.setText("수정취소");
                    else tv_update.setText("수정");

                    // The listener keeps the position from bind time, and notifyDataSetChanged
                    // afterwards rebinds all rows so labels and listeners match the new flags.
                    // Cancelling reopens the newest prompt's panel. Starting an edit clears every
                    // other flag first, so at most one answer is under edit, then opens that
                    // step's panel. The edit is saved when the panel's listener calls addUserMsg
                    // and taskCarUpload succeeds.
                    tv_update.setOnClickListener(view -> {
                        if(mMsgList.get(position).isUpdated()) {
                            mMsgList.get(position).setUpdated(false);
                            setKeyBoard(getLastBotId(), true);
                            scrollToBottom();
                        } else {
                            for (AuctionMsg msg : mMsgList) {
                                msg.setUpdated(false);
                            }
                            mMsgList.get(position).setUpdated(true);
                            setKeyBoard(mMsgList.get(position).getBot_id(), true);
                        }
                        notifyDataSetChanged();
                    });
                }

            }
        }
    }
}
