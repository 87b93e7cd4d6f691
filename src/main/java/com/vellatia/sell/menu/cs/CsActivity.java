/*
 * Customer service menu screen that inflates its layout, binds three views and wires them up. The
 * back button finishes the activity, and the two rows start NoticeActivity and FaqActivity. The
 * calls in onCreate must run in this order, since binding looks up views in the layout that
 * setContentView has just inflated.
 */
package com.vellatia.sell.menu.cs;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.ObserverManager;
import com.vellatia.sell.common.base.BaseActivity;

public class CsActivity extends BaseActivity {

    @BindView(R.id.btn_toolbar_back)
    ImageButton btn_toolbar_back;

    @BindView(R.id.layout_notice)
    RelativeLayout layout_notice;

    @BindView(R.id.layout_faq)
    RelativeLayout layout_faq;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cs);
        // Binding must follow setContentView; with no layout in place the required-view lookups
        // fail.
        ButterKnife.bind(this);

        setToolbar();

        init();
        // Listeners are attached after binding, because the view fields are null before it.
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Both row intents are built on the ObserverManager context, and setFlags replaces any flags
     * with FLAG_ACTIVITY_NO_USER_ACTION. Only the notice intent carries the ACTION_NOTICE action;
     * the FAQ intent has none.
     */
    private void setListener() {
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //
        // ToolBar
        //
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        btn_toolbar_back.setOnClickListener(view -> finish());


        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //
        // 공지사항
        //
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        layout_notice.setOnClickListener(view -> startActivity( new Intent(ObserverManager.getContext(), NoticeActivity.class)
                .setFlags( Intent.FLAG_ACTIVITY_NO_USER_ACTION )
                .setAction("ACTION_NOTICE")
        ));


        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //
        // 자주묻는 질문
        //
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        layout_faq.setOnClickListener(view -> startActivity( new Intent( ObserverManager.getContext(), FaqActivity.class )
                .setFlags( Intent.FLAG_ACTIVITY_NO_USER_ACTION )
        ));
    }

    private void init() {
    }
}
