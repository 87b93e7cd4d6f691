/*
 * A screen skeleton. onCreate inflates the layout, binds the toolbar field, calls BaseActivity's
 * setToolbar, and then runs the empty init and setListener hooks in that order.
 */
package com.vellatia.sell;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.common.base.BaseActivity;
import com.vellatia.sell.common.view.ToolbarView;

/**
 * Template screen, the counterpart of CopyDialog: nothing starts it.
 */
public class CopyActivity extends BaseActivity {

    @BindView(R.id.toolbar) ToolbarView toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._copy_activity);
        // The bind has to follow setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);

        setToolbar();

        init();
        setListener();
    }

    private void init() {
    }

    private void setListener() {
    }

}
