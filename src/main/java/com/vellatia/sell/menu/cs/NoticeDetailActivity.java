/*
 * Displays one notice or guide received from NoticeActivity. init reads the Notice extra and fills
 * the title, date and HTML content. Html.fromHtml calls getDrawable for each image tag. Each of
 * those calls returns a drawable at once and hands the image source, that drawable and tv_content
 * to HtmlImageTask.
 */
package com.vellatia.sell.menu.cs;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.ObserverManager;
import com.vellatia.sell.common.base.BaseActivity;
import com.vellatia.sell.common.http.HtmlImageTask;
import com.vellatia.sell.menu.cs.model.Notice;

/**
 * One notice or guide: title, date and HTML content, all from the Notice extra (there is no detail
 * endpoint). The "code" extra is "guide" for a guide, otherwise the notice's code.
 */
public class NoticeDetailActivity extends BaseActivity implements Html.ImageGetter {
    /**
     * Extra keys that NoticeActivity fills when it starts this screen.
     */
    public static final String CODE = "code";
    public static final String CODE_GUIDE = "guide";
    public static final String NOTICE = "notice";

    @BindView(R.id.btn_toolbar_back) ImageButton btn_toolbar_back;
    @BindView(R.id.tv_toolbar_title) TextView tv_toolbar_title;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tv_date) TextView tv_date;
    @BindView(R.id.tv_content) TextView tv_content;

    /**
     * init needs the NOTICE extra. Without it, mNotice becomes null and the getTitle call throws.
     */
    private Notice mNotice = new Notice();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        ButterKnife.bind(this);

        setToolbar();
        init();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void init() {
        mNotice = (Notice) getIntent().getSerializableExtra(NOTICE);
        // Only the exact string "guide" picks the guide title. A null or any other code shows the
        // notice title.
        tv_toolbar_title.setText(CODE_GUIDE.equals(getIntent().getStringExtra(CODE)) ? R.string.notice_title_guide : R.string.notice_title_notice);

        tv_title.setText(mNotice.getTitle());
        tv_date.setText(mNotice.getDate());
        // Shown as FaqActivity shows an answer: HTML with its images fetched by HtmlImageTask.
        tv_content.setText(Html.fromHtml(mNotice.getContent(), this, null));
        // Lets links in the rendered HTML respond to taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setListener() {
        btn_toolbar_back.setOnClickListener(view -> finish());
    }

    @Override
    public Drawable getDrawable(String source) {
        // The launcher icon stands in until the picture arrives.
        LevelListDrawable drawable = new LevelListDrawable();
        Drawable empty = ObserverManager.getContext().getResources().getDrawable(R.mipmap.ic_launcher);
        drawable.addLevel(0, 0, empty);
        // Bounds are taken from the icon, so the text reserves that much room when this drawable
        // is returned.
        drawable.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());

        // One task is started for each image tag, so content with three images starts three tasks.
        new HtmlImageTask(tv_content).execute(source, drawable);

        return drawable;
    }
}
