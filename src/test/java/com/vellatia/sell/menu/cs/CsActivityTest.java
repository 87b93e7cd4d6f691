/*
 * Robolectric tests of the customer-service menu. Each screen is reached by clicking a row of
 * CsActivity, taking the intent that click starts, and building that intent's activity. The FAQ
 * test expands and collapses one answer. The notice test opens the first notice, then reuses the
 * same intent with the guide action to open the first guide, checking titles and toolbar text.
 * Rows come from the RecyclerView's layout manager, so only positions that are laid out can be
 * read.
 */
package com.vellatia.sell.menu.cs;

import static com.vellatia.sell.Stub.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.vellatia.sell.R;
import com.vellatia.sell.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CsActivityTest {
    @Before
    public void setUp() {
        // The screens load from this server; its handle is not needed here.
        Stub.server();
    }

    @Test
    public void faqAnswersExpandAndCollapse() {
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class, started(R.id.layout_faq)).setup().get();
        RecyclerView list = faq.findViewById(R.id.recycler_view);
        // The FAQ list fills after setup(), so row 3 is read only once all four items are present.
        Stub.until(() -> list.getAdapter().getItemCount() == 4);
        View row = row(list, 3);
        assertEquals("경매 등록 비용이 있나요?", text(row, R.id.tv_title));
        assertEquals(View.GONE, row.findViewById(R.id.layout_content).getVisibility());

        row.performClick();
        // The click rebinds the list, so after settling the row view is fetched again instead of
        // reusing the old reference.
        Stub.settle();
        row = row(list, 3);
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_content).getVisibility());
        assertTrue(((CheckBox) row.findViewById(R.id.cb_up_down)).isChecked());
        // The answer is HTML: shown as its text, without the tags.
        assertEquals("등록과 견적은 모두 무료입니다.", text(row, R.id.tv_content).trim());

        // A second click on the same row collapses it again.
        row.performClick();
        Stub.settle();
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.layout_content).getVisibility());
    }

    @Test
    public void noticesAndGuidesListThenOpenOne() {
        Intent toNotices = started(R.id.layout_notice);
        // The notice row starts NoticeActivity with the action "ACTION_NOTICE"; the guide case
        // below changes only the action.
        assertEquals("ACTION_NOTICE", toNotices.getAction());
        NoticeDetailActivity notice = openFirst(toNotices, "개인정보 처리방침 변경 안내", 2);
        assertEquals("2024-03-08 09:00", text(notice.getWindow().getDecorView(), R.id.tv_date));
        assertEquals("개인정보 처리방침이 일부 변경되었습니다.", text(notice.getWindow().getDecorView(), R.id.tv_content).trim());
        assertEquals(notice.getString(R.string.notice_title_notice), text(notice.getWindow().getDecorView(), R.id.tv_toolbar_title));

        // The drawer's guide entry: the same screen with guides (type 1), opened under the guide title.
        Intent toGuides = new Intent(toNotices).setAction(NoticeActivity.ACTION_GUIDE);
        // Copying toNotices keeps its component and extras, so only the action separates notices
        // from guides. Two rows are expected in either list.
        NoticeDetailActivity guide = openFirst(toGuides, "좋은 가격을 받는 사진 촬영 팁", 2);
        // The detail intent started from the guide list carries code "guide".
        assertEquals("guide", guide.getIntent().getStringExtra("code"));
        assertEquals(guide.getString(R.string.notice_title_guide), text(guide.getWindow().getDecorView(), R.id.tv_toolbar_title));
    }

    /** The list started by the intent: its row count, then its first row opened in the detail screen, whose title is checked. */
    private static NoticeDetailActivity openFirst(Intent intent, String title, int rows) {
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // rows keeps the click from happening before the list has loaded; row 0 must be laid out
        // for findViewByPosition to return it.
        Stub.until(() -> list.getAdapter().getItemCount() == rows);
        row(list, 0).performClick();
        // Under Robolectric the click only records the detail intent; the detail screen is then
        // built from it by hand.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        NoticeDetailActivity screen = Robolectric.buildActivity(NoticeDetailActivity.class, detail).setup().get();
        assertEquals(title, text(screen.getWindow().getDecorView(), R.id.tv_title));
        return screen;
    }

    /** Clicks the customer-service menu row and returns the intent it starts. */
    private static Intent started(int rowId) {
        Activity cs = Robolectric.buildActivity(CsActivity.class).setup().get();
        cs.findViewById(rowId).performClick();
        return shadowOf(cs).getNextStartedActivity();
    }

    private static View row(RecyclerView list, int position) {
        // Gives null for a position that is not laid out, and the callers then fail with a
        // NullPointerException.
        return list.getLayoutManager().findViewByPosition(position);
    }
}
