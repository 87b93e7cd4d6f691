/*
 * Drives AuctionActivity, a chat-style wizard, through its real panels against the stub server.
 * The tests check the toolbar titles, the chat answers, the fields the server saves, editing an
 * answer, resuming a saved record, back handling, refused inputs and the identity check.
 * answer(step) carries out one step by clicking and typing in the panel views, then waits until
 * the server records that step. cert() and pick() play the identity and gallery screens and hand
 * their results back through the activity's shadow. The read helpers bind rows straight from the
 * adapters, so text can be checked even for rows that are off screen.
 */
package com.vellatia.sell.menu.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellatia.sell.R;
import com.vellatia.sell.Stub;
import com.vellatia.sell.gallery.GalleryPhotoActivity;
import com.vellatia.sell.gallery.model.FileInfo;
import com.vellatia.sell.menu.auction.model.AuctionMsg;
import com.vellatia.sell.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AuctionActivityTest {
    /**
     * Step codes in the order answer() runs them; 1011 is absent, so 1012 follows 1010. The code
     * answered is compared with the server's lastType.
     */
    private static final int[] STEPS = {1000, 1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008, 1009, 1010, 1012, 1013};
    /**
     * The four photo slots that pickPhotos fills in order. Slot iv_05 holds the extras and is
     * picked separately.
     */
    private static final int[] PHOTOS = {R.id.iv_01, R.id.iv_02, R.id.iv_03, R.id.iv_04};

    private StubServer server;
    private ActivityController<AuctionActivity> controller;
    private AuctionActivity activity;

    @Before
    public void setUp() {
        server = Stub.server();
        // Every test starts from a fresh wizard in create mode; a test that needs another mode
        // calls start() again.
        start(new Intent(RuntimeEnvironment.getApplication(), AuctionActivity.class).setAction(AuctionActivity.ACTION_CREATE));
    }

    @Test
    public void newRegistrationIsSavedStepByStepAndSubmitted() throws Exception {
        assertEquals("내차 경매 등록", title());
        List<String> titles = new ArrayList<>();
        for (int step : STEPS) {
            answer(step);
            titles.add(title());
        }
        conversationShown();
        List<String> expected = new ArrayList<>(Collections.singletonList("내차 경매 등록"));
        // The first answer leaves the title unchanged, and each later answer advances it by one
        // twelfth, truncated: 2/12 is 16.67, shown as 16, and 8/12 is 66.67, shown as 66.
        for (int pct : new int[]{8, 16, 25, 33, 41, 50, 58, 66, 75, 83, 91, 100})
            expected.add(activity.getString(R.string.auction_text_04, pct + "%"));
        assertEquals(expected, titles);
        // When all twelve counted steps are done, the step bar's weight reaches 12, matching 100%.
        assertEquals(12f, ((LinearLayout.LayoutParams) activity.findViewById(R.id.view_step).getLayoutParams()).weight, 0f);
        // Each step leaves a confirmation bubble made from the choices given, in step order,
        // ending with the photo-upload message.
        assertEquals(Arrays.asList("핸드폰번호 : 01012345678", "차량번호 : 34나5678\n제조사 : 기아\n모델 : K5\n소유자명 : 김영희",
                "K5 K5 3세대 2.0 노블레스입니다.", "45,000(km)입니다.", "오토입니다.", "LPG-CNG겸용입니다.", "은색입니다.",
                "썬루프,후방카메라입니다.", "딜러 방문 인수 입니다.", "서울 강남구입니다.", "블랙박스", "10명 입니다.", "사진 업로드 완료!!"), answers());

        // Code 2000 is the final submit from the complete panel; answer() waits until the activity
        // finishes.
        answer(2000);
        assertEquals(activity.getString(R.string.auction_bot_1020), ShadowToast.getTextOfLatestToast());
        StubServer.Auc auc = server.current(Stub.DEVICE);
        assertTrue(auc.submitted);
        assertEquals(3, auc.status);
        // Field names alternate with their expected values. car_image, year and km_info are typed
        // in no step, so they come from the lookup on the car number; km is the typed 45000.
        String[] fields = {"hp", "01012345678", "buy_name", "김영희", "carnumber", "34나5678", "car_image", "k5.png", "year", "2021",
                "km_info", "23000", "bm_no", "2", "bo_no", "201", "bs_no", "2001", "bs_name", "K5 3세대", "bd_no", "20001",
                "bd_name", "2.0 노블레스", "km", "45000", "gear", "오토", "fuel", "LPG-CNG겸용", "bc_no", "3", "bc_name", "은색",
                "op_no", "1,3", "option_name", "썬루프,후방카메라", "buy_type", "1", "sido", "서울", "gugun", "강남구", "memo", "블랙박스",
                "dealer_cnt", "10"};
        // Walks the pairs, using each field name as the failure message.
        for (int i = 0; i < fields.length; i += 2) assertEquals(fields[i], fields[i + 1], auc.get(fields[i]));
        // the four slots and the two extras kept on the re-pick of slot 5
        assertEquals(6, auc.images.size());
        // Every saved image name must exist as a file under data/auction/ on the server, which
        // shows the upload happened.
        for (String name : auc.images) assertNotNull(name, server.file("data/auction/" + name));
    }

    @Test
    public void editingAnAnswerReplacesItAndSavesIt() throws Exception {
        for (int step : new int[]{1000, 1001, 1002, 1003}) answer(step);
        // The count is taken first, so the edit must replace the km answer rather than add a new
        // one.
        int count = answers().size();
        // The edit link on the km bubble reopens the km panel and closes the current step's panel.
        bubble("45,000(km)입니다.").findViewById(R.id.tv_update).performClick();
        assertTrue(shown(R.id.view_action_km));
        assertFalse(shown(R.id.view_action_gear));

        type(R.id.view_action_km, R.id.edt_input, "52000");
        click(R.id.view_action_km, R.id.btn_next);
        // The save is asynchronous, so the test waits for the confirmation toast.
        Stub.until(() -> "수정되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(count, answers().size());
        assertEquals("52,000(km)입니다.", answers().get(3));
        Stub.until(() -> "52000".equals(server.current(Stub.DEVICE).get("km")));
        // After the edit, the wizard returns to the step it was on, not the step after km.
        assertTrue(shown(R.id.view_action_gear));
        assertFalse(shown(R.id.view_action_km));

        // A new car number asks for the model again, and that input stays open once the number is saved.
        bubble("차량번호 : 34나5678\n제조사 : 기아\n모델 : K5\n소유자명 : 김영희").findViewById(R.id.tv_update).performClick();
        answer(1001);
        assertTrue(shown(R.id.view_action_model));
        assertFalse(shown(R.id.view_action_gear));
    }

    @Test
    public void resumeRebuildsTheConversationAndOpensTheNextStep() throws Exception {
        for (int step : new int[]{1000, 1001, 1002, 1003}) answer(step);
        // The auction number the server assigned, passed as a string extra to reopen the record.
        String aucNo = "" + server.current(Stub.DEVICE).no;

        // Update mode rebuilds the chat from the server's record. start() replaces both the
        // controller and the activity fields, so the helpers act on the new instance.
        start(new Intent(RuntimeEnvironment.getApplication(), AuctionActivity.class).setAction(AuctionActivity.ACTION_UPDATE)
                .putExtra(AuctionActivity.AUC_NO, aucNo));
        Stub.until(() -> shown(R.id.view_action_gear));
        // The model bubble rebuilt on resume is worded differently from the one shown during
        // creation, and this pins the resumed wording.
        assertEquals(Arrays.asList("핸드폰번호 : 01012345678", "차량번호 : 34나5678\n제조사 : 기아\n모델 : K5\n소유자명 : 김영희",
                "K5 3세대 2.0 노블레스입니다.", "45,000(km)입니다."), answers());
        // Four answers are saved, three of them counted: 3/12 gives 25%.
        assertEquals(activity.getString(R.string.auction_text_04, "25%"), title());
        assertFalse(shown(R.id.view_action_km));
        conversationShown();
    }

    @Test
    public void backClosesDetailPanelsFirstAndAsksOnceAnAuctionExists() throws Exception {
        click(R.id.view_action_hp, R.id.layout_btn);
        assertTrue(shown(R.id.view_action_hp_detail));
        // The first back only closes the open detail panel and leaves the activity running.
        back();
        assertFalse(shown(R.id.view_action_hp_detail));
        assertFalse(activity.isFinishing());

        answer(1000);
        // Once an answer is saved, back asks before leaving: "no" keeps the screen and "yes"
        // finishes it.
        back();
        assertEquals(activity.getString(R.string.auction_text_03), text(Stub.dialog(activity, "dialog").findViewById(R.id.tv_content)));
        Stub.dialog(activity, "dialog").findViewById(R.id.tv_no).performClick();
        // The dialog must be gone before the next back, or the tag lookup could find the old
        // dialog.
        Stub.until(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") == null);
        assertFalse(activity.isFinishing());
        back();
        Stub.yes(activity);
        assertTrue(activity.isFinishing());

        // Before any answer is saved, back leaves at once.
        start(new Intent(RuntimeEnvironment.getApplication(), AuctionActivity.class));
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void harmlessMistakesAreRefusedWithAToastAndNothingSent() throws Exception {
        click(R.id.view_action_hp, R.id.layout_btn);
        // The agreement box is not ticked, so the check is refused and no identity screen is
        // started.
        click(R.id.view_action_hp_detail, R.id.btn_cert);
        assertEquals("이용약관에 동의해주세요", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        answer(1000);
        // A whitespace-only plate counts as empty.
        type(R.id.view_action_carnumber, R.id.edt_carnumber, "  ");
        refused(R.id.view_action_carnumber, R.id.btn_next, activity.getString(R.string.auction_carnumber_text_09));

        for (int step : new int[]{1001, 1002, 1003}) answer(step);
        // The gear step is confirmed with nothing picked.
        refused(R.id.view_action_gear, R.id.tv_confirm, activity.getString(R.string.auction_gear_text_02));

        for (int step : new int[]{1004, 1005, 1006, 1007, 1008, 1009, 1010}) answer(step);
        // 31 is one over the 30-dealer limit named in the toast.
        type(R.id.view_action_dealer, R.id.edt_input, "31");
        refused(R.id.view_action_dealer, R.id.btn_next, "딜러 인원은 최대 30명입니다");

        answer(1012);
        // Three photos are one short of the four slots.
        pickPhotos(3);
        refused(R.id.view_action_photo, R.id.tv_confirm, activity.getString(R.string.auction_photo_text_01));
        Stub.settle();
        // The refusal uploaded nothing.
        assertTrue(server.current(Stub.DEVICE).images.isEmpty());
    }

    @Test
    public void failedIdentityCheckShowsItsMessageAndSendsNothing() throws Exception {
        click(R.id.view_action_hp, R.id.layout_btn);
        ((CheckBox) activity.findViewById(R.id.view_action_hp_detail).findViewById(R.id.cb_agree)).setChecked(true);
        click(R.id.view_action_hp_detail, R.id.btn_cert);
        // A "fail:" result makes the identity screen finish with RESULT_CANCELED, and the text
        // after the colon is shown as the toast.
        assertEquals(Activity.RESULT_CANCELED, cert("fail:본인인증에 실패했습니다."));
        assertEquals("본인인증에 실패했습니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(answers().isEmpty());
        assertTrue(shown(R.id.view_action_hp_detail));
        Stub.settle();
        assertNull(server.current(Stub.DEVICE));

        // Checked, but with no network to save it: the user is told.
        try (AutoCloseable noNetwork = Stub.offline()) {
            click(R.id.view_action_hp_detail, R.id.btn_cert);
            // The result has the form succ:<name>:<phone>, with the name URL-encoded because it
            // travels inside a URL.
            cert("succ:" + URLEncoder.encode("김영희", "utf-8") + ":01012345678");
            Stub.settle();
        }
        // The identity check succeeded, but saving failed offline, so the generic loading-failure
        // toast is shown and no record exists.
        assertEquals(activity.getString(R.string.toast_loading_fail), ShadowToast.getTextOfLatestToast());
        assertNull(server.current(Stub.DEVICE));
    }

    /** A link on the identity page to an app that isn't installed, on a device without a store, is passed over. */
    @Test
    public void identityPageLinkToMissingAppIsPassedOver() {
        // With activity checking on, starting an intent that nothing resolves throws. The link
        // returning true without a crash or finish shows the activity handled it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        CertActivity cert = Robolectric.buildActivity(CertActivity.class).setup().get();
        WebView web = cert.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "intent://pay#Intent;scheme=bankpay;package=com.example.bank;end"));
        assertFalse(cert.isFinishing());
    }

    /** Each cell of the colour grid keeps its own colour. */
    @Test
    public void colourCellsKeepTheirOwnColours() {
        click(R.id.view_action_color, R.id.layout_btn);
        item(R.id.view_action_color_detail, "검정색");
        RecyclerView grid = activity.findViewById(R.id.view_action_color_detail).findViewById(R.id.recycler_view);
        // Positions 0 and 1 are bound into separate fresh holders. If the cells shared one
        // background drawable, both would read the colour that was set last.
        View white = bind(grid, 0), black = bind(grid, 1);
        assertEquals(Color.WHITE, colour(white));
        assertEquals(Color.parseColor("#111111"), colour(black));
    }

    private static int colour(View cell) {
        // Reads the fill colour of the GradientDrawable behind the cell's swatch.
        return ((GradientDrawable) cell.findViewById(R.id.view_rgb1).getBackground()).getColor().getDefaultColor();
    }

    // ---- driving the wizard through its real panels ----

    private void start(Intent intent) {
        // setup() runs create through resume. The controller is kept so cert() can pause, stop and
        // restart the wizard.
        controller = Robolectric.buildActivity(AuctionActivity.class, intent).setup();
        activity = controller.get();
    }

    /** Answers one step with this test's car (a plate the stand-in knows, for the name the identity page returns). */
    private void answer(int step) throws Exception {
        switch (step) {
            case 1000:
                // Opens the phone panel's detail view, ticks the agreement box and starts the
                // identity check, which cert() completes.
                click(R.id.view_action_hp, R.id.layout_btn);
                ((CheckBox) activity.findViewById(R.id.view_action_hp_detail).findViewById(R.id.cb_agree)).setChecked(true);
                click(R.id.view_action_hp_detail, R.id.btn_cert);
                assertEquals(Activity.RESULT_OK, cert("succ:" + URLEncoder.encode("김영희", "utf-8") + ":01012345678"));
                break;
            case 1001:
                type(R.id.view_action_carnumber, R.id.edt_carnumber, "34나5678");
                click(R.id.view_action_carnumber, R.id.btn_next);
                // Confirms the dialog that the plate lookup opens; the step then waits for the
                // model panel.
                Stub.dialog(activity, "VellaTiaInfoDialog").findViewById(R.id.tv_yes).performClick();
                Stub.until(() -> shown(R.id.view_action_model));
                break;
            case 1002:
                // Two taps: the series first, then the trim, which item() waits for once the
                // second list loads.
                item(R.id.view_action_model, "K5 3세대").performClick();
                item(R.id.view_action_model, "2.0 노블레스").performClick();
                break;
            case 1003:
                type(R.id.view_action_km, R.id.edt_input, "45000");
                click(R.id.view_action_km, R.id.btn_next);
                break;
            case 1004:
                item(R.id.view_action_gear, "오토").performClick();
                click(R.id.view_action_gear, R.id.tv_confirm);
                break;
            case 1005:
                // The fuel group first, then the specific fuel inside it.
                item(R.id.view_action_fuel, "겸용").performClick();
                item(R.id.view_action_fuel, "LPG-CNG겸용").performClick();
                click(R.id.view_action_fuel, R.id.tv_confirm);
                break;
            case 1006:
                click(R.id.view_action_color, R.id.layout_btn);
                item(R.id.view_action_color_detail, "은색").performClick();
                click(R.id.view_action_color_detail, R.id.btn_next);
                break;
            case 1007:
                click(R.id.view_action_option, R.id.layout_btn);
                item(R.id.view_action_option_detail, "썬루프").performClick();
                item(R.id.view_action_option_detail, "후방카메라").performClick();
                click(R.id.view_action_option_detail, R.id.btn_next);
                break;
            case 1008:
                // layout_01 is the first buy option; the server records buy_type 1.
                click(R.id.view_action_buy, R.id.layout_01);
                click(R.id.view_action_buy, R.id.btn_next);
                break;
            case 1009:
                click(R.id.view_action_local, R.id.layout_btn);
                // Region then district; this step has no next button, because the second tap
                // completes it.
                item(R.id.view_action_local_detail, "서울").performClick();
                item(R.id.view_action_local_detail, "강남구").performClick();
                break;
            case 1010:
                type(R.id.view_action_memo, R.id.edt_input, "블랙박스");
                click(R.id.view_action_memo, R.id.btn_next);
                break;
            case 1012:
                type(R.id.view_action_dealer, R.id.edt_input, "10");
                click(R.id.view_action_dealer, R.id.btn_next);
                break;
            case 1013:
                // Fills slots 1 to 4. Slot 5 is then picked twice: four files, then two that
                // replace them, leaving "+2" and six images in all.
                pickPhotos(4);
                pick(R.id.iv_05, 4, 4);
                pick(R.id.iv_05, 8, 2);
                assertEquals("+2", Stub.text(activity.findViewById(R.id.view_action_photo), R.id.tv_etc_count));
                click(R.id.view_action_photo, R.id.tv_confirm);
                Stub.until(() -> shown(R.id.view_action_complete));
                break;
            case 2000:
                click(R.id.view_action_complete, R.id.btn_next);
                Stub.until(activity::isFinishing);
                break;
        }
        // Each answer saved, and its reply landed (later answers carry the first one's auc_no), before the next is given.
        Stub.settle();
        // For code 2000, submitted satisfies the wait, because lastType does not reach 2000.
        Stub.until(() -> server.current(Stub.DEVICE).lastType >= step || server.current(Stub.DEVICE).submitted);
    }

    /**
     * Runs CertActivity as the wizard started it, its page navigating to url, and hands its result back as the system
     * does; returns the result code.
     */
    private int cert(String url) {
        // The intent the wizard started for a result must target CertActivity.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CertActivity.class.getName(), started.getComponent().getClassName());
        // Pauses and stops the wizard as the system does when another screen covers it, then
        // restarts and resumes it after the result, so the result arrives in the same lifecycle
        // order as on a device.
        controller.pause().stop();
        CertActivity cert = Robolectric.buildActivity(CertActivity.class, started).setup().get();
        WebView web = cert.findViewById(R.id.web_view);
        // The page navigating to the result URL must be handled by the client and must finish the
        // identity screen with a result set.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        assertTrue(cert.isFinishing());
        ShadowActivity result = shadowOf(cert);
        // Delivers the identity screen's result code and data to the wizard's onActivityResult.
        shadowOf(activity).receiveResult(started, result.getResultCode(), result.getResultIntent());
        controller.restart().resume();
        return result.getResultCode();
    }

    /** Slots 1..n picked one by one, each answered with one JPEG. */
    private void pickPhotos(int n) throws Exception {
        // Slot i gets file index i, one JPEG each, so n must be at most 4.
        for (int i = 0; i < n; i++) pick(PHOTOS[i], i, 1);
    }

    /** Taps the slot and answers with count JPEGs (photo<first>.jpg on) as GalleryPhotoActivity returns them. */
    private void pick(int slot, int first, int count) throws Exception {
        click(R.id.view_action_photo, slot);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GalleryPhotoActivity.class.getName(), started.getComponent().getClassName());
        ArrayList<FileInfo> images = new ArrayList<>();
        for (int i = first; i < first + count; i++) {
            // Writes real 40x30 JPEGs into the app's files directory so the upload has content.
            // The starting numbers keep later picks from overwriting earlier files: slots 1 to 4
            // use 0 to 3, and slot 5 uses 4 to 7, then 8 and 9.
            File file = new File(activity.getFilesDir(), "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            images.add(new FileInfo(file.getPath()));
        }
        // Returns the files under the "images" extra with RESULT_OK, as the gallery screen does.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("images", images));
    }

    /** Pressing button shows toast and adds no answer (the only way anything is sent) nor starts a server call. */
    private void refused(int panel, int button, String toast) {
        int count = answers().size();
        click(panel, button);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(count, answers().size());
        // isShowLoading being false shows that no request was started.
        assertFalse(activity.isShowLoading());
        assertTrue(shown(panel));
    }

    /** The conversation is laid out between the step bar and the open panel, its newest message on screen. */
    private void conversationShown() {
        RecyclerView chat = activity.findViewById(R.id.recycler_view);
        Stub.until(() -> !chat.isLayoutRequested());
        // The list has height and ends at or above the top of layout_keyboard, so it is not hidden
        // behind the panel.
        assertTrue(chat.getHeight() > 0 && chat.getBottom() <= activity.findViewById(R.id.layout_keyboard).getTop());
        // Position 0 is the newest message (answers() reads from the last index down), so the
        // first visible position 0 means the newest message is in view.
        assertEquals(0, ((LinearLayoutManager) chat.getLayoutManager()).findFirstVisibleItemPosition());
    }

    private void back() {
        activity.findViewById(R.id.btn_toolbar_back).performClick();
    }

    private void click(int panel, int id) {
        activity.findViewById(panel).findViewById(id).performClick();
    }

    private void type(int panel, int id, String text) {
        ((EditText) activity.findViewById(panel).findViewById(id)).setText(text);
    }

    private boolean shown(int panel) {
        return activity.findViewById(panel).findViewById(R.id.root_view).getVisibility() == View.VISIBLE;
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString();
    }

    /** The row of the panel's list whose text is text, bound by the panel's own adapter, once the list holds it. */
    private View item(int panel, String text) {
        // A one-element array, because the lambda cannot assign a local variable.
        View[] hit = new View[1];
        Stub.until(() -> (hit[0] = row(activity.findViewById(panel).findViewById(R.id.recycler_view), text)) != null);
        return hit[0];
    }

    /** The user's answers in the chat, oldest first. */
    private List<String> answers() {
        RecyclerView chat = activity.findViewById(R.id.recycler_view);
        List<String> out = new ArrayList<>();
        // Walks from the last index down to 0, because adapter position 0 holds the newest
        // message; only user messages are kept.
        for (int i = chat.getAdapter().getItemCount() - 1; i >= 0; i--)
            if (chat.getAdapter().getItemViewType(i) == AuctionMsg.TYPE_USER) out.add(text(bind(chat, i).findViewById(R.id.tv_msg)));
        return out;
    }

    private View bubble(String text) {
        return row(activity.findViewById(R.id.recycler_view), text);
    }

    private static View row(RecyclerView list, String text) {
        // A null adapter yields null, so item() keeps waiting until the list is set up.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = bind(list, i);
            if (text(row).equals(text)) return row;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static View bind(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // A fresh holder is created and bound outside layout, so rows off screen can be read. The
        // holder is never attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The text a row shows: its message, or its one label. */
    private static String text(View view) {
        // A TextView gives its own text, a row with tv_msg gives that message, and anything else
        // joins its children's text in order: labels "a" and "b" give "ab".
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        View msg = view.findViewById(R.id.tv_msg);
        if (msg != null) return text(msg);
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(text(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }
}
