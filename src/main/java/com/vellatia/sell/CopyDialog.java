/*
 * A dialog whose view comes from the _copy_dialog layout. onCreateView inflates it, lets
 * ButterKnife fill layout_dialog, then runs init and setListener, both empty here. A listener with
 * a single onYes callback can be passed through the second constructor.
 */
package com.vellatia.sell;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.common.base.BaseDialog;

public class CopyDialog extends BaseDialog {

    @BindView(R.id.layout_dialog) LinearLayout layout_dialog;

    private DialogListener listener;

    public interface DialogListener {
        void onYes();
    }

    /** For the system, which rebuilds a shown dialog after a rotation or a restore; BaseDialog then closes it. */
    public CopyDialog() {
    }

    public CopyDialog(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout._copy_dialog, container);
        // Binding must come before init and setListener so that layout_dialog is set when they
        // run.
        ButterKnife.bind(this, view);
        init();
        setListener();
        return view;
    }

    private void init() {
    }

    private void setListener() {
    }

}
