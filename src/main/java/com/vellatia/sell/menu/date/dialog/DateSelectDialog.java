/*
 * Shows a dialog with year, month and day wheels and returns a date no earlier than today through
 * DialogListener. The caller may pass a prior dash-separated date through setDate before show.
 * onCreateView then builds the pickers in init, presetting them from that value or from today. On
 * confirm, month and day are zero-padded and the date is checked strictly against the calendar and
 * against today. Only a valid date that is not in the past reaches the listener and closes the
 * dialog.
 */
package com.vellatia.sell.menu.date.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.base.BaseDialog;
import com.vellatia.sell.common.util.MyUtil;
import com.shawnlin.numberpicker.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateSelectDialog extends BaseDialog {

    @BindView(R.id.layout_dialog) LinearLayout layout_dialog;
    @BindView(R.id.np_year) NumberPicker np_year;
    @BindView(R.id.np_month) NumberPicker np_month;
    @BindView(R.id.np_day) NumberPicker np_day;
    @BindView(R.id.btn_confirm) Button btn_confirm;

    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it null.
     */
    private DialogListener listener;
    /**
     * Read once by init during onCreateView, so setDate must be called before the dialog is shown.
     */
    private String mDate = "";

    /** For the system, which rebuilds a shown dialog after a rotation or a restore; BaseDialog then closes it. */
    public DateSelectDialog() {
    }

    public DateSelectDialog(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_date_select, container);
        ButterKnife.bind(this, view);
        init();
        setListener();
        return view;
    }

    private void init() {
        // The year range covers only the current year and the next.
        np_year.setMinValue(MyUtil.getCurrentYear());
        np_year.setMaxValue(MyUtil.getCurrentYear() + 1);
        np_year.setWrapSelectorWheel(false);

        np_month.setMinValue(1);
        np_month.setMaxValue(12);
        np_month.setWrapSelectorWheel(false);

        // The day wheel always allows 31; a day the month lacks is rejected at confirm instead of
        // by shrinking this range.
        np_day.setMinValue(1);
        np_day.setMaxValue(31);
        np_day.setWrapSelectorWheel(false);

        String[] arrDate = mDate.split("-");

        // Fewer than three '-' parts, including the split of the empty string, fall back to
        // today's date.
        if (arrDate.length > 2) {
            np_year.setValue(Integer.parseInt(arrDate[0]));
            np_month.setValue(Integer.parseInt(arrDate[1]));
            np_day.setValue(Integer.parseInt(arrDate[2]));
        } else {
            np_year.setValue(MyUtil.getCurrentYear());
            np_month.setValue(MyUtil.getCurrentMonth());
            np_day.setValue(MyUtil.getCurrentDay());
        }

    }

    private void setListener() {
        btn_confirm.setOnClickListener(v -> {
            try {
                String month = String.valueOf(np_month.getValue());
                // Padding to two digits makes the string match "yyyy-MM-dd" and the listener
                // output, e.g. month 3 becomes "03".
                if (month.length() == 1) {
                    month = "0" + month;
                }
                String day = String.valueOf(np_day.getValue());
                if (day.length() == 1) {
                    day = "0" + day;
                }

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
                // A day the month lacks, such as 02-30, fails to parse instead of rolling over.
                formatter.setLenient(false);
                // Today is formatted and then parsed with the same pattern, so both dates fall at
                // midnight and the comparison ignores the time of day; picking today passes.
                String selectDate = np_year.getValue() + "-" + month + "-" + day;
                String nowDate = formatter.format(new Date(System.currentTimeMillis()));
                Date selectDateObj = formatter.parse(selectDate);
                Date nowDateObj = formatter.parse(nowDate);

                if (selectDateObj.getTime() < nowDateObj.getTime()) {
                    MyUtil.showToast("현재날짜보다 이전날짜는 선택할수 없습니다");
                } else {
                    listener.onSelect(String.valueOf(np_year.getValue()), month, day);
                    dismiss();
                }
            } catch (Exception e) {
                // A parse failure ends up here: the trace is printed, no message is shown, the
                // listener is not called and the dialog stays open.
                e.printStackTrace();
            }
        });
    }

    public void setDate(String date) {
        mDate = date;
    }

    public interface DialogListener {
        void onSelect(String year, String month, String day);
    }
}
