/*
 * Shows a dialog with an hour wheel and a two-step minute wheel and returns a time on the hour or
 * half hour through DialogListener. setTime supplies the previous value and a fallback before
 * show. init presets the wheels from the previous value when it splits on ':' into at least two
 * parts, and from the fallback otherwise. Confirm pads the hour, maps the minute index to "00" or
 * "30", calls the listener and closes.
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
import com.vellatia.sell.common.util.LogManager;
import com.shawnlin.numberpicker.NumberPicker;

public class TimeSelectDialog extends BaseDialog {

    @BindView(R.id.layout_dialog) LinearLayout layout_dialog;
    @BindView(R.id.np_hour) NumberPicker np_hour;
    @BindView(R.id.np_minute) NumberPicker np_minute;
    @BindView(R.id.btn_confirm) Button btn_confirm;

    private DialogListener listener;
    private String mTime = "";
    /**
     * Used when mTime has no ':' part; it must split into two numeric parts, or init's parseInt
     * throws.
     */
    private String mTimeDefault = "";

    /** For the system, which rebuilds a shown dialog after a rotation or a restore; BaseDialog then closes it. */
    public TimeSelectDialog() {
    }

    public TimeSelectDialog(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_time_select, container);
        ButterKnife.bind(this, view);
        init();
        setListener();
        return view;
    }

    private void init() {
        np_hour.setMinValue(1);
        // The hours run from 1 to 24, so 0 cannot be picked.
        np_hour.setMaxValue(24);
        np_hour.setWrapSelectorWheel(false);

        // minute picker index: 0 = "00", 1 = "30"
        np_minute.setMinValue(0);
        np_minute.setMaxValue(1);
        np_minute.setWrapSelectorWheel(false);

        // Splitting "" yields a single element, so an empty mTime takes the fallback branch.
        String[] arrTime = mTime.split(":");
        String[] arrTimeDef = mTimeDefault.split(":");

        if (arrTime.length > 1) {
            np_hour.setValue(Integer.parseInt(arrTime[0]));
            np_minute.setValue(Integer.parseInt(arrTime[1]));
        } else {
            np_hour.setValue(Integer.parseInt(arrTimeDef[0]));
            np_minute.setValue(Integer.parseInt(arrTimeDef[1]));
        }

        // The labels are applied after setValue; they change only what is shown, not the index
        // that getValue returns.
        final String[] values = {"00","30"};
        np_minute.setDisplayedValues(values);

    }

    private void setListener() {
        btn_confirm.setOnClickListener(v -> {
            String hour = String.valueOf(np_hour.getValue());
            // Hour 9 becomes "09", so with minute index 1 the listener receives "09" and "30".
            if (hour.length() == 1) {
                hour = "0" + hour;
            }
            String minute;
            if (np_minute.getValue() == 0) {
                minute = "00";
            } else {
                minute = "30";
            }
            // Logs the chosen time in the same "HH:mm" form that the listener receives.
            LogManager.e(hour + ":" + minute);
            listener.onSelect(hour, minute);
            dismiss();
        });
    }

    public void setTime(String time, String timeDef) {
        mTime = time;
        mTimeDefault = timeDef;
    }

    public interface DialogListener {
        void onSelect(String hour, String minute);
    }
}
