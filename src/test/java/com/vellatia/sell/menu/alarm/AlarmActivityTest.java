package com.vellatia.sell.menu.alarm;

import static com.vellatia.sell.Stub.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vellatia.sell.R;
import com.vellatia.sell.Stub;
import com.vellatia.sell.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {
    private StubServer server;
    private AlarmActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = Stub.server();
        for (int i = 1; i <= 45; i++) server.addAlarm(Stub.DEVICE, "알림 " + i, "내용 " + i);
    }

    @Test
    public void pagesExpandsDeletesOneAndAll() {
        open();
        Stub.until(() -> count() == 20);
        assertEquals("알림 45", text(row(0), R.id.tv_title));
        row(0).performClick();
        Stub.settle();
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.layout_content).getVisibility());
        assertEquals("내용 45", text(row(0), R.id.tv_content));

        row(0).findViewById(R.id.btn_delete).performClick();
        Stub.yes(activity);
        Stub.until(() -> count() == 19);
        assertEquals(44, server.alarms(Stub.DEVICE).size());
        assertEquals("알림 44", text(row(0), R.id.tv_title));

        // Scrolling near the end pages in the next 20, after the last row shown.
        list.scrollToPosition(18);
        Stub.until(() -> count() == 39);
        list.scrollToPosition(19);
        Stub.settle();
        assertEquals("알림 25", text(row(19), R.id.tv_title));

        // Paging is live here (the last page grew the list); delete-all must end it, as an empty list has no cursor.
        activity.findViewById(R.id.btn_delete_all).performClick();
        Stub.yes(activity);
        Stub.until(() -> count() == 0);
        assertEquals(0, server.alarms(Stub.DEVICE).size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_no_list).getVisibility());
    }

    private void open() {
        activity = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_view);
    }

    private int count() {
        return list.getAdapter().getItemCount();
    }

    private View row(int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }
}
