/*
 * Drives the home screen against the stub server through an auction's life. With nothing on file,
 * the main panel, guides and reviews show. A saved draft, or a submitted, approved, chosen,
 * visited, finished or unsold auction, each replaces it with one top panel whose buttons call the
 * server or start the next screen. Stub helpers put the auction in the needed state before start
 * builds the activity; later states are reached by changing the server, then calling pause and
 * resume so home reloads. Assertions poll with Stub.until because the panels fill in after
 * asynchronous replies.
 */
package com.vellatia.sell.home;

import static com.vellatia.sell.Stub.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.vellatia.sell.R;
import com.vellatia.sell.Stub;
import com.vellatia.sell.menu.alarm.AlarmActivity;
import com.vellatia.sell.menu.auction.AuctionActivity;
import com.vellatia.sell.menu.auction.model.Auction;
import com.vellatia.sell.menu.cs.CsActivity;
import com.vellatia.sell.menu.cs.FaqActivity;
import com.vellatia.sell.menu.cs.NoticeActivity;
import com.vellatia.sell.menu.cs.NoticeDetailActivity;
import com.vellatia.sell.menu.cs.model.Notice;
import com.vellatia.sell.menu.date.DateSelectActivity;
import com.vellatia.sell.menu.review.ReviewActivity;
import com.vellatia.sell.menu.review.ReviewWriteActivity;
import com.vellatia.sell.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Key and value pairs for the car fields that Stub.auction and Stub.chosen send with a new
     * auction. The plate and model are then checked on the panels.
     */
    private static final String[] CAR = {"carnumber", "12가3456", "car_name", "현대 쏘나타 DN8"};
    private StubServer server;
    private ActivityController<HomeActivity> controller;
    /**
     * Replaced on every rebuild, since recreate yields a new activity instance.
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        server = Stub.server();
    }

    @Test
    public void newDeviceSeesMainPanelGuidesReviewsAndAlarmBadge() {
        start();
        // Waits for all three loads: the top panel, the fourth review row and the second guide
        // title.
        Stub.until(() -> shown(home.view_home_top_main) && home.view_review_04.getVisibility() == View.VISIBLE && home.tv_guide_02.length() > 0);
        for (View panel : new View[]{home.view_home_top_temp, home.view_home_top_wait, home.view_home_top_dealer, home.view_home_top_date,
                home.view_home_top_call, home.view_home_top_review, home.view_home_top_fail})
            assertEquals(View.GONE, panel.findViewById(R.id.root_view).getVisibility());
        assertEquals(View.GONE, home.tv_alarm_cnt.getVisibility());
        assertEquals("좋은 가격을 받는 사진 촬영 팁", home.tv_guide_01.getText().toString());
        assertEquals("내 차 팔기 이용 방법", home.tv_guide_02.getText().toString());
        List<StubServer.Review> reviews = server.reviews();
        // The screen lists the server's reviews in reverse: entry 3 fills the first row and entry
        // 0 the fourth.
        assertEquals(reviews.get(3).carName, text(home.view_review_01, R.id.tv_car_name));
        assertEquals(reviews.get(0).carName, text(home.view_review_04, R.id.tv_car_name));
        assertEquals(View.GONE, home.tv_no_review.getVisibility());

        server.addAlarm(Stub.DEVICE, "알림 1", "내용");
        server.addAlarm(Stub.DEVICE, "알림 2", "내용");
        // Pause then resume makes home ask again, so the two new alarms show as a badge of 2.
        controller.pause().resume();
        Stub.until(() -> home.tv_alarm_cnt.getVisibility() == View.VISIBLE);
        assertEquals("2", home.tv_alarm_cnt.getText().toString());
    }

    @Test
    public void drawerAndLinksStartTheirScreens() {
        start();
        Stub.until(() -> home.tv_guide_01.length() > 0);
        home.btn_menu.performClick();
        // Advances the looper a second so the drawer's open animation runs. computeScroll then
        // settles its position before visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.drawer_layout.computeScroll();
        assertTrue(home.drawer_layout.isDrawerVisible(GravityCompat.END));
        View nav = home.view_home_nav;
        assertEquals("ACTION_GUIDE", started(nav.findViewById(R.id.tv_guide), NoticeActivity.class).getAction());
        assertEquals("ACTION_NOTICE", started(nav.findViewById(R.id.layout_notice), NoticeActivity.class).getAction());
        // The drawer's review link carries no action, unlike the ACTION_ALL link on the home
        // screen below.
        assertNull(started(nav.findViewById(R.id.tv_review), ReviewActivity.class).getAction());
        started(nav.findViewById(R.id.tv_cs), CsActivity.class);
        started(nav.findViewById(R.id.layout_faq), FaqActivity.class);

        started(home.btn_alarm, AlarmActivity.class);
        assertEquals("ACTION_ALL", started(home.layout_review_list, ReviewActivity.class).getAction());
        Intent guide = started(home.layout_guide_01, NoticeDetailActivity.class);
        // The guide link passes the guide code and the Notice already loaded for that row, so the
        // detail screen gets its title without another lookup.
        assertEquals("guide", guide.getStringExtra("code"));
        assertEquals("좋은 가격을 받는 사진 촬영 팁", ((Notice) guide.getSerializableExtra("notice")).getTitle());
    }

    @Test
    public void savedAuctionShowsCarAndStepAndCanBeContinuedOrDeleted() {
        String no = saved();
        start();
        View temp = home.view_home_top_temp;
        Stub.until(() -> text(temp, R.id.tv_carnumber).equals("12가3456"));
        assertTrue(shown(temp) && !shown(home.view_home_top_main));
        assertEquals("현대 쏘나타 DN8", text(temp, R.id.tv_car_name));
        // Saved up to step 1004, so the bar weight is 4.
        assertEquals(4f, step(temp), 0f);
        // The bar's weight (of 12) is type-1000 up to 1010; 1011 is no step, so 1012 and 1013 are 11 and 12.
        for (int[] s : new int[][]{{1012, 11}, {1013, 12}}) {
            Stub.step(no, s[0]);
            // Each new step shows only after a reload.
            controller.pause().resume();
            Stub.until(() -> step(temp) == s[1]);
        }

        Intent update = started(temp.findViewById(R.id.btn_temp), AuctionActivity.class);
        assertEquals("ACTION_UPDATE", update.getAction());
        // Continuing opens the auction screen in update mode on the same auction number.
        assertEquals(no, update.getStringExtra("auc_no"));

        temp.findViewById(R.id.btn_delete).performClick();
        // Confirms the delete dialog. Afterwards the server has no current auction for the device
        // and the main panel returns.
        Stub.yes(home);
        Stub.until(() -> shown(home.view_home_top_main));
        assertTrue(!shown(temp) && server.current(Stub.DEVICE) == null);
    }

    @Test
    public void submittedAuctionWaitsForApproval() {
        Stub.auction(CAR);
        start();
        View wait = home.view_home_top_wait;
        Stub.until(() -> text(wait, R.id.tv_text).length() > 0);
        assertEquals("경매승인 대기중입니다.", text(wait, R.id.tv_text));
        Spanned spanned = (Spanned) ((TextView) wait.findViewById(R.id.tv_text)).getText();
        // Only the waiting word is coloured: the first foreground span must cover exactly that
        // word and use the purple given here.
        ForegroundColorSpan span = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.parseColor("#714dff"), span.getForegroundColor());
        assertEquals("대기중", spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString());
        assertEquals("12가3456", text(wait, R.id.tv_carnumber));
    }

    @Test
    public void bidsAreListedAndChoosingADealerMovesToDate() {
        String no = Stub.auction(CAR);
        server.approve(no);
        server.bid(no, "1", 15000000, "");
        server.bid(no, "2", 14000000, "깨끗한 차량 원합니다");
        start();
        View dealer = home.view_home_top_dealer;
        // Read before the wait, because bids() itself polls until both rows are listed.
        View row = bids().getChildAt(0);
        Stub.until(() -> !text(dealer, R.id.tv_date_h).isEmpty());
        assertEquals("2명", text(dealer, R.id.tv_dealer_cnt));
        // The freshly approved auction shows 23 hours and 59 minutes left.
        assertEquals("23", text(dealer, R.id.tv_date_h));
        assertEquals("59", text(dealer, R.id.tv_date_m));
        assertEquals("김민수", text(row, R.id.tv_dealer_name));
        // The 15000000 bid is shown in units of ten thousand with commas, as 1,500.
        assertEquals("1,500", text(row, R.id.tv_price));

        // The dealer's comment and the choice, open while the screen is rebuilt (rotation, restore), close with it.
        bids().getChildAt(1).findViewById(R.id.layout_comment).performClick();
        assertEquals("깨끗한 차량 원합니다", text(Stub.dialog(home, "dialog"), R.id.tv_content));
        rebuild();
        bids().getChildAt(0).findViewById(R.id.layout_sell).performClick();
        Stub.dialog(home, "dialog");
        rebuild();

        // After both rebuilds, the sell button still opens a fresh choice dialog that names the
        // top bidder.
        bids().getChildAt(0).findViewById(R.id.layout_sell).performClick();
        assertEquals("김민수", text(Stub.dialog(home, "dialog"), R.id.tv_dealer_name));
        Stub.yes(home);
        Stub.until(() -> shown(home.view_home_top_date));
        // Choosing moves the auction to status 5 with dealer 1 selected, and home switches to the
        // date panel.
        assertEquals(5, server.auction(no).status);
        assertEquals("1", server.auction(no).selected.dNo);
    }

    @Test
    public void datePanelOpensDateSelectionThenCallPanelShowsTheVisit() {
        String no = chosen();
        start();
        View date = home.view_home_top_date;
        Stub.until(() -> text(date, R.id.tv_dealer_name).length() > 0);
        assertEquals("김민수 딜러", text(date, R.id.tv_dealer_name));
        // The chosen bid of 15000000 appears as 1,500 with the unit suffix.
        assertEquals("1,500만원", text(date, R.id.tv_price));
        Intent select = started(date.findViewById(R.id.tv_date_select), DateSelectActivity.class);
        // The date screen gets the whole auction object, matched here by its number.
        assertEquals(no, ((Auction) select.getSerializableExtra("auction")).getAuc_no());

        Stub.visit(no);
        server.confirmVisit(no);
        // home sees the confirmed visit only after pause and resume.
        controller.pause().resume();
        View call = home.view_home_top_call;
        Stub.until(() -> text(call, R.id.tv_text_01).length() > 0);
        assertEquals("김민수 딜러님이 2030년 05월 01일 14시 00분 방문 일정을 확정했습니다.", text(call, R.id.tv_text_01));
        call.findViewById(R.id.tv_call).performClick();
        // The call button hands the dealer's number to ACTION_DIAL as a tel URI, so the dialer
        // opens without placing the call.
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01011112222", dial.getDataString());
    }

    @Test
    public void resultTextsConfirmEndsAndReviewOpensWriting() {
        String no = Stub.visit(chosen());
        server.resultNormal(no);
        start();
        View review = home.view_home_top_review;
        Stub.until(() -> text(review, R.id.tv_text_01).length() > 0);
        // A normal result gives the completion line and the final price of 1,500 in ten-thousand
        // units.
        assertEquals("2030년 05월 01일 거래가 완료되었습니다.\n최종 거래 금액 1,500만원", text(review, R.id.tv_text_01));
        Intent write = started(review.findViewById(R.id.tv_review), ReviewWriteActivity.class);
        assertEquals(no, ((Auction) write.getSerializableExtra("auction")).getAuc_no());
        review.findViewById(R.id.tv_confirm).performClick();
        Stub.until(() -> shown(home.view_home_top_main) && home.view_home_top_main.findViewById(R.id.layout_pre).isShown());
        // Confirming ends the auction at status 8 and brings back the main panel with its
        // layout_pre section shown.
        assertEquals(8, server.auction(no).status);

        no = Stub.visit(chosen());
        // An adjustment of minus 1000000 shows as -100 and takes 1,500 down to 1,400, with the
        // reason after a blank line.
        server.resultAdjusted(no, -1000000, "타이어 교체 필요");
        controller.pause().resume();
        Stub.until(() -> text(review, R.id.tv_text_01).contains("타이어"));
        assertEquals("2030년 05월 01일 거래가 완료되었습니다.\n가감 금액 -100만원, 최종 거래 금액 1,400만원\n\n가감사유 : 타이어 교체 필요",
                text(review, R.id.tv_text_01));

        // Ends the adjusted auction on the server, so the next chosen auction becomes the device's
        // current one.
        Stub.post("mycar_end", "uniqid", Stub.DEVICE, "auc_no", no);
        no = Stub.visit(chosen());
        server.resultFailed(no, "서류 미비");
        controller.pause().resume();
        Stub.until(() -> text(review, R.id.tv_text_01).contains("서류"));
        assertEquals("2030년 05월 01일 거래가 성사되지 않았습니다.\n\n실패사유 : 서류 미비", text(review, R.id.tv_text_01));
    }

    @Test
    public void noSaleOffersReauctionAndDelete() {
        String no = Stub.auction(CAR);
        server.approve(no);
        server.bid(no, "1", 15000000, "");
        server.noSale(no);
        start();
        View fail = home.view_home_top_fail;
        Stub.until(() -> text(fail, R.id.tv_count).length() > 0);
        // One bidder at 15000000 shows as one dealer and a top bid of 1,500.
        assertEquals("입찰 딜러 1명", text(fail, R.id.tv_count));
        assertEquals("최고 입찰가 1,500만원", text(fail, R.id.tv_price));

        fail.findViewById(R.id.tv_re).performClick();
        Stub.yes(home);
        View wait = home.view_home_top_wait;
        Stub.until(() -> text(wait, R.id.tv_text).length() > 0);
        assertEquals("재경매가 접수되었습니다.\n경매승인 대기중입니다.", text(wait, R.id.tv_text));
        // A reauction puts the auction back at status 3, waiting for approval, and the text notes
        // that it was resubmitted.
        assertEquals(3, server.auction(no).status);

        server.approve(no);
        server.noSale(no);
        controller.pause().resume();
        // The second round had no bids, so the count drops to 0.
        Stub.until(() -> text(fail, R.id.tv_count).equals("입찰 딜러 0명"));
        fail.findViewById(R.id.tv_delete).performClick();
        Stub.yes(home);
        Stub.until(() -> shown(home.view_home_top_main));
        // Deleting the unsold auction leaves the device with no current auction.
        assertNull(server.current(Stub.DEVICE));
    }

    // ---- helpers ----

    private void start() {
        // setup runs create, start and resume, so home loads the current server state at once.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    /** The bidding panel's rows, once both bids are listed. */
    private LinearLayout bids() {
        LinearLayout list = home.view_home_top_dealer.findViewById(R.id.layout_dealer_list);
        // Polls until the list holds both stub bids; every test that uses this places exactly two.
        Stub.until(() -> list.getChildCount() == 2);
        return list;
    }

    /** Home rebuilt by the system, as after a rotation: the dialog that was open is gone. */
    private void rebuild() {
        controller.recreate();
        home = controller.get();
        Stub.settle();
        // A rebuilt home must not restore the dialog fragment that was open before.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    private static boolean shown(View panel) {
        return panel.findViewById(R.id.root_view).getVisibility() == View.VISIBLE;
    }

    private static float step(View temp) {
        // The step bar's progress is its LinearLayout weight.
        return ((LinearLayout.LayoutParams) temp.findViewById(R.id.view_step).getLayoutParams()).weight;
    }

    private static Intent next() {
        // Reads started intents from the application's shadow, and each call takes one. A click
        // that starts nothing gives null, and the caller fails reading it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks the view and returns the activity it started, which must be of the given class. */
    private static Intent started(View view, Class<?> screen) {
        view.performClick();
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Status 2: saved part-way, up to the gear step. */
    private static String saved() {
        // Starting from -1, the first call returns the new auction's number, which the later steps
        // reuse.
        String no = Stub.step("-1", 1000, "hp", "01012345678", "buy_name", "홍길동");
        Stub.step(no, 1001, "carnumber", "12가3456", "carnumber_sell", "0", "car_name", "현대 쏘나타 DN8", "car_image", "sonata_dn8.png", "year", "2020");
        return Stub.step(no, 1004, "gear", "오토");
    }

    /** Status 5: dealer 1's bid of 1,500만원 chosen. */
    private static String chosen() {
        return Stub.chosen("1", 15000000, CAR);
    }
}
