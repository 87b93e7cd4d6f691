/*
 * Tests AlarmActivity's list against a stub server seeded with 45 alarms for Stub.DEVICE. The
 * scenarios cover paging in pages of 20, newest first, expanding a row, deleting one alarm or all
 * of them through a confirm dialog, and deletions whose replies arrive out of step with the taps.
 * open() binds the activity and its RecyclerView, and count() and row() read the list through its
 * adapter and layout manager. replied() waits until OkHttp has no running calls, so a test can
 * control when a server reply exists relative to the next tap.
 */
package com.vellatia.sell.menu.alarm;

import static com.vellatia.sell.Stub.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellatia.sell.R;
import com.vellatia.sell.Stub;
import com.vellatia.sell.common.http.RetrofitClient;
import com.vellatia.sell.common.http.RetrofitService;
import com.vellatia.sell.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {
    /**
     * Each test gets its own server. setUp seeds it, and the third test swaps in a server holding
     * a single alarm.
     */
    private StubServer server;
    private AlarmActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = Stub.server();
        // With 45 alarms, the pages come back as 20, 20 and 5, newest first: the first page holds
        // alarm 45 down to alarm 26.
        for (int i = 1; i <= 45; i++) server.addAlarm(Stub.DEVICE, "알림 " + i, "내용 " + i);
    }

    @Test
    public void pagesExpandsDeletesOneAndAll() {
        open();
        // Twenty rows means the first page has arrived.
        Stub.until(() -> count() == 20);
        assertEquals("알림 45", text(row(0), R.id.tv_title));
        row(0).performClick();
        Stub.settle();
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.layout_content).getVisibility());
        assertEquals("내용 45", text(row(0), R.id.tv_content));

        row(0).findViewById(R.id.btn_delete).performClick();
        // Stub.yes confirms the dialog that the delete button opened.
        Stub.yes(activity);
        Stub.until(() -> count() == 19);
        // The server holds 44 alarms and the list shows 19 rows, so the list drops the deleted row
        // without refetching the page.
        assertEquals(44, server.alarms(Stub.DEVICE).size());
        assertEquals("알림 44", text(row(0), R.id.tv_title));

        // Scrolling near the end pages in the next 20, after the last row shown.
        list.scrollToPosition(18);
        // The 19 rows shown plus the next 20 make 39. The new page starts after alarm 26, the last
        // row shown, so it brings alarms 25 down to 6.
        Stub.until(() -> count() == 39);
        list.scrollToPosition(19);
        Stub.settle();
        // Row 19 is the first row of the new page: rows 0 to 18 hold alarms 44 to 26, and row 19
        // holds alarm 25.
        assertEquals("알림 25", text(row(19), R.id.tv_title));

        // Paging is live here (the last page grew the list); delete-all must end it, as an empty list has no cursor.
        activity.findViewById(R.id.btn_delete_all).performClick();
        Stub.yes(activity);
        Stub.until(() -> count() == 0);
        assertEquals(0, server.alarms(Stub.DEVICE).size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_no_list).getVisibility());
    }

    /** Two deletions confirmed before either reply lands each remove their own alarm, whatever the replies do to positions. */
    @Test
    public void quickDeletionsRemoveTheAlarmsAsked() {
        open();
        Stub.until(() -> count() == 20);
        Stub.settle();
        // Rows 0 and 1 hold alarms 45 and 44. Both deletions are confirmed before settle() runs
        // either reply, so the second tap uses positions the first reply has not yet shifted.
        // Afterwards 18 rows remain, starting at alarm 43, and the server holds 43 alarms.
        delete(0);
        delete(1);
        Stub.settle();
        assertEquals(18, count());
        assertEquals("알림 43", text(row(0), R.id.tv_title));
        assertEquals("알림 42", text(row(1), R.id.tv_title));
        assertEquals(43, server.alarms(Stub.DEVICE).size());
    }

    /** A next page lost to the network leaves paging open; deleting the one alarm then empties the list, with no page asked from it. */
    @Test
    public void lastAlarmDeletedAfterLostPageShowsEmpty() throws Exception {
        server = Stub.server();
        server.addAlarm(Stub.DEVICE, "알림 1", "내용 1");
        // The first page waits on the server until the screen is up, and is shown with no network for the next.
        synchronized (server) {
            open();
        }
        // The first page's reply must exist before the network goes away, so that only the
        // next-page request meets the outage.
        replied();
        // Closing the resource restores the network even if settle() throws.
        try (AutoCloseable noNetwork = Stub.offline()) {
            Stub.settle();
        }
        // The single alarm from the first page is still listed after the failed next page.
        assertEquals(1, count());
        delete(0);
        Stub.settle();
        assertEquals(0, count());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_no_list).getVisibility());
    }

    /** Confirms deleting the row at position and waits for the server's reply. */
    private void delete(int position) {
        row(position).findViewById(R.id.btn_delete).performClick();
        FragmentManager fm = activity.getSupportFragmentManager();
        // The delete tap commits the dialog fragment asynchronously; running pending transactions
        // makes it findable by its "dialog" tag.
        fm.executePendingTransactions();
        fm.findFragmentByTag("dialog").getView().findViewById(R.id.tv_yes).performClick();
        replied();
    }

    /** Waits until the server has replied; the reply is left waiting on the main looper like any reply not yet handled. */
    private static void replied() {
        // Reaches the OkHttp client behind the app's Retrofit client, whose dispatcher counts
        // calls still running on background threads. The loop has no timeout, so a call that never
        // ends hangs the test.
        Dispatcher calls = ((OkHttpClient) RetrofitClient.getClient(RetrofitService.BASE_APP).callFactory()).dispatcher();
        while (calls.runningCallsCount() > 0) Thread.yield();
    }

    private void open() {
        activity = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_view);
    }

    private int count() {
        // Uses the adapter's count rather than the number of child views, so rows that are not
        // laid out are counted too.
        return list.getAdapter().getItemCount();
    }

    private View row(int position) {
        // Returns null for a position that is not laid out, so callers scroll or settle first.
        return list.getLayoutManager().findViewByPosition(position);
    }
}
