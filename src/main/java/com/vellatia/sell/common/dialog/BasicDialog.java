/*
 * Two-button yes/no dialog. The caller builds it with a listener, sets the content text and both
 * button labels, and then shows it. onCreateView reads those fields when the view is made, so the
 * setters must come first. Each button calls its own listener method and then closes the dialog,
 * so the caller gets exactly one of the two calls for each tap.
 */
package com.vellatia.sell.common.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.base.BaseDialog;

public class BasicDialog extends BaseDialog {

    @BindView(R.id.layout_dialog)
    LinearLayout layout_dialog;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_yes)
    TextView tv_yes;

    private String textContent = null;
    private String tvNo = "";
    private String tvYes = "";

    private DialogListener listener;

    /** For the system, which rebuilds a shown dialog after a rotation or a restore; BaseDialog then closes it. */
    public BasicDialog() {
    }

    public BasicDialog(DialogListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_basic, container);
        // Fills the @BindView fields through BasicDialog_ViewBinding; everything below relies on
        // them.
        ButterKnife.bind(this, view);

        // Only null hides the content line; an empty string leaves an empty text view visible.
        if(textContent != null) {
            tv_content.setText(textContent);
            tv_content.setVisibility(View.VISIBLE);
        } else {
            tv_content.setVisibility(View.GONE);
        }
        // Labels left unset show the default empty string.
        tv_no.setText(tvNo);
        tv_yes.setText(tvYes);

        tv_no.setOnClickListener(v -> {
            // onNoButton runs before dismiss, while the dialog is still on screen.
            listener.onNoButton();
            dismiss();
        });

        tv_yes.setOnClickListener(v -> {
            // onYesButton likewise runs before the dialog closes.
            listener.onYesButton();
            dismiss();
        });

        return view;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public void setTvNo(String tvNo) {
        this.tvNo = tvNo;
    }

    public void setTvYes(String tvYes) {
        this.tvYes = tvYes;
    }

    public interface DialogListener {
        @MainThread
        void onNoButton();
        @MainThread
        void onYesButton();
    }
}
