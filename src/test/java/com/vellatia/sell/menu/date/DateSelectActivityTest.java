/*
 * Robolectric test of the visit-booking screen for an auction with a dealer chosen. It presses
 * confirm to get each refusal toast in turn (date, visit time, call-time start, call-time end),
 * then fills that one field through its picker dialog before the next press. Finally it checks the
 * booking stored on the stub server. The date dialog is also shown to refuse a past day and a day
 * the month lacks. The test may move the default time zone, so tearDown restores it.
 */
package com.vellatia.sell.menu.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.shawnlin.numberpicker.NumberPicker;
import com.vellatia.sell.R;
import com.vellatia.sell.Stub;
import com.vellatia.sell.menu.auction.model.Auction;
import com.vellatia.sell.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DateSelectActivityTest {
    /**
     * Captured when the class loads, before any test can move the default zone, so tearDown can
     * put it back for later tests.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();
    /**
     * Set at the start of the test; the confirm, open and close helpers all read it.
     */
    private DateSelectActivity activity;

    @After
    public void tearDown() {
        TimeZone.setDefault(ZONE);
    }

    @Test
    public void picksDateAndTimesThenBooksVisit() {
        StubServer server = Stub.server();
        String no = Stub.chosen("1", 20000000, "carnumber", "12가3456", "car_name", "현대 쏘나타 DN8");
        Auction auction = new Auction();
        auction.setAuc_no(no);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DateSelectActivity.class).putExtra("auction", auction);
        activity = Robolectric.buildActivity(DateSelectActivity.class, intent).setup().get();

        confirm("방문날짜를 선택하세요");
        // On 1 January the year picker holds no past day: the device then moves to a zone (26 h apart) where it is another day.
        for (String zone : new String[]{"GMT-12:00", "GMT+14:00"})
            if (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) == 1) TimeZone.setDefault(TimeZone.getTimeZone(zone));
        // Example: on 1 January at 20:00 UTC, GMT-12 is still 1 January, so the loop goes on to
        // GMT+14, where it is 2 January. Yesterday is then 1 January of the same year.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -1);
        DialogFragment dialog = open(R.id.tv_date, "DateSelectDialog");
        pick(dialog, R.id.np_year, day.get(Calendar.YEAR));
        // the year reads as a plain number ("2026", not "2,026")
        assertEquals("" + day.get(Calendar.YEAR), Stub.text(dialog.getView().findViewById(R.id.np_year), R.id.np__numberpicker_input));
        // Calendar.MONTH counts from 0 and the month picker from 1, hence the +1.
        pick(dialog, R.id.np_month, day.get(Calendar.MONTH) + 1);
        pick(dialog, R.id.np_day, day.get(Calendar.DATE));
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        // Yesterday is refused with a toast and the dialog stays added, so the same dialog is
        // reused for the next tries.
        assertEquals("현재날짜보다 이전날짜는 선택할수 없습니다", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        // A day the month lacks (30 February next year) is no date: nothing is chosen.
        pick(dialog, R.id.np_year, Calendar.getInstance().get(Calendar.YEAR) + 1);
        pick(dialog, R.id.np_month, 2);
        pick(dialog, R.id.np_day, 30);
        TextView chosen = activity.findViewById(R.id.tv_date);
        // Whatever the field holds before this press is the baseline: a day the month lacks must
        // leave it unchanged.
        String none = chosen.getText().toString();
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        assertEquals(none, chosen.getText().toString());
        // Today itself is allowed.
        day.add(Calendar.DATE, 1);
        // day moves back from yesterday to today, in the same zone the earlier check used.
        pick(dialog, R.id.np_year, day.get(Calendar.YEAR));
        pick(dialog, R.id.np_month, day.get(Calendar.MONTH) + 1);
        pick(dialog, R.id.np_day, day.get(Calendar.DATE));
        close(dialog);
        // The expected visit date is zero-padded, so month 3 is written as 03.
        String date = String.format("%d-%02d-%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DATE));

        confirm("방문시간를 선택하세요");
        dialog = open(R.id.tv_time_meet, "TimeSelectDialog");
        pick(dialog, R.id.np_hour, 14);
        // Minute picker value 1 shows as 30 minutes: the field reads 14:30, and so does the stored
        // visit time.
        pick(dialog, R.id.np_minute, 1);
        close(dialog);
        assertEquals("14:30", ((TextView) activity.findViewById(R.id.tv_time_meet)).getText().toString());

        confirm("통화가능시간를 선택하세요");
        // The call-time dialogs are closed without picking anything; the stored window checked
        // below is what the untouched pickers give.
        close(open(R.id.tv_time_call_start, "TimeSelectDialog"));
        confirm("통화가능시간를 선택하세요");
        close(open(R.id.tv_time_call_end, "TimeSelectDialog"));

        activity.findViewById(R.id.btn_confirm).performClick();
        Stub.until(activity::isFinishing);
        StubServer.Auc held = server.auction(no);
        // The server's record holds the new status, the visit as date plus time, and the call
        // window.
        assertEquals(6, held.status);
        assertEquals(date + " 14:30", held.visit);
        assertEquals("09:00~18:00", held.callTime);
    }

    /** Confirm refused with this toast, the screen kept. */
    private void confirm(String toast) {
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    private DialogFragment open(int field, String tag) {
        activity.findViewById(field).performClick();
        FragmentManager fm = activity.getSupportFragmentManager();
        // The fragment's view is also required, because pick and close read widgets from
        // getView().
        Stub.until(() -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null);
        return (DialogFragment) fm.findFragmentByTag(tag);
    }

    /**
     * Sets the value directly, without the scroll a user would make.
     */
    private static void pick(DialogFragment dialog, int picker, int value) {
        ((NumberPicker) dialog.getView().findViewById(picker)).setValue(value);
    }

    private void close(DialogFragment dialog) {
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        // Returns once the dialog is removed, so the next click reaches the activity rather than
        // the dialog.
        Stub.until(() -> !dialog.isAdded());
    }
}
