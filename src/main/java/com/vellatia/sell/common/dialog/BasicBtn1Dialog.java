/*
 * One-button dialog. The caller builds it with a listener, sets the content and button texts, and
 * then shows it. onCreateView reads those fields when the view is made, so the setters must run
 * before that. A tap on the button notifies the listener and then closes the dialog.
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

public class BasicBtn1Dialog extends BaseDialog {

    @BindView(R.id.layout_dialog)
    LinearLayout layout_dialog;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_yes)
    TextView tv_yes;

    private String textContent = null;
    private String tvYes = "";

    private DialogListener listener;

    /** For the system, which rebuilds a shown dialog after a rotation or a restore; BaseDialog then closes it. */
    public BasicBtn1Dialog() {
    }

    public BasicBtn1Dialog(DialogListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_basic_btn_1, container);
        // Fills the @BindView fields through BasicBtn1Dialog_ViewBinding, so no bound view can be
        // touched before this line.
        ButterKnife.bind(this, view);

        // Only null hides the content line; an empty string still shows an empty, visible text
        // view.
        if(textContent != null) {
            tv_content.setText(textContent);
            tv_content.setVisibility(View.VISIBLE);
        } else {
            tv_content.setVisibility(View.GONE);
        }
        // Without setTvYes the button shows the default empty string.
        tv_yes.setText(tvYes);

        tv_yes.setOnClickListener(v -> {
            // The listener runs before dismiss, while the dialog is still showing.
            listener.onYesButton();
            dismiss();
        });

        return view;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public void setTvYes(String tvYes) {
        this.tvYes = tvYes;
    }

    public interface DialogListener {
        @MainThread
        void onYesButton();
    }
}
