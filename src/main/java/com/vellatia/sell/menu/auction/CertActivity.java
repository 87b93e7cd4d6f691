package com.vellatia.sell.menu.auction;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.base.BaseActivity;
import com.vellatia.sell.common.http.RetrofitService;
import com.vellatia.sell.common.util.LogManager;
import com.vellatia.sell.common.util.MyUtil;
import com.vellatia.sell.common.util.MyWebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;

public class CertActivity extends BaseActivity {

    /**
     * Extra keys of the result Intent; a caller reads the name and phone with these same strings.
     */
    public final static String NAME = "NAME";
    public final static String HP = "HP";

    @BindView(R.id.btn_toolbar_back) ImageButton btn_toolbar_back;
    @BindView(R.id.tv_toolbar_title) TextView tv_toolbar_title;
    @BindView(R.id.web_view) WebView web_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cert);
        // Fills the @BindView fields; before this line they are null.
        ButterKnife.bind(this);
        setToolbar();

        init();
        setListener();
    }

    private void init(){

        // JavaScript, DOM storage and popups are turned on for the loaded page; without JavaScript
        // the page would likely never reach the succ:/fail: navigation.
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web_view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        web_view.getSettings().setLoadsImagesAutomatically(true);
        web_view.getSettings().setBuiltInZoomControls(true);
        web_view.getSettings().setSupportZoom(true);
        web_view.getSettings().setSupportMultipleWindows(true);
        web_view.getSettings().setLoadWithOverviewMode(true);
        web_view.getSettings().setUseWideViewPort(true);
        web_view.setWebViewClient(new MyWebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogManager.e("url : " + url);

                // succ
                if(url.startsWith("succ:")){
                    // Splits on every colon: "succ:A%20B:123" gives name "A B" and hp "123", so a
                    // raw colon inside a field would shift the parts.
                    String[] urls = url.split(":");
                    try {
                        String name = URLDecoder.decode(urls[1], "utf-8");
                        String hp = urls[2];

                        Intent intent = new Intent();
                        intent.putExtra(NAME, name);
                        intent.putExtra(HP, hp);
                        setResult(RESULT_OK, intent);
                        // Closes only after setResult, so the caller receives the extras.
                        finish();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                // fail
                else if(url.startsWith("fail:")){
                    // "fail:Timeout" shows "Timeout"; a blank message shows nothing, and the
                    // screen still closes without a result set.
                    String message = url.substring("fail:".length());

                    if(message.trim().length() > 0){
                        MyUtil.showToast(message);
                    }

                    finish();
                    return true;
                }

                else if (url.startsWith("intent://")) {
                    Intent intent = null;
                    try {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        if (intent != null) {
                            // Requiring the browsable category and clearing component and selector
                            // means only activities that accept web links can receive the page's
                            // intent.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            startActivity(intent);
                        }
                    } catch (URISyntaxException ignored) {} catch (ActivityNotFoundException e) {
                        // app not installed: open its store page, if the device has a store
                        String packagename = intent.getPackage();
                        if (packagename != null && !packagename.equals("")) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
                            } catch (ActivityNotFoundException noStore) {
                                noStore.printStackTrace();
                            }
                        }
                    }
                    return true;
                }

                else if (url.startsWith("https://play.google.com/store/apps/details?id=") || url.startsWith("market://details?id=")) {
                    // Store web links open in the store app instead of inside this WebView. A link
                    // without an id, or on a device with no store, is consumed and ignored.
                    Uri uri = Uri.parse(url);
                    String packagename = uri.getQueryParameter("id");
                    if (packagename != null && !packagename.equals("")) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
                        } catch (ActivityNotFoundException noStore) {
                            noStore.printStackTrace();
                        }
                    }
                    return true;
                }
                // Ordinary http(s) pages stay inside the WebView.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // The page's outcome returns only through the succ:/fail: navigations handled above.
        web_view.loadUrl(RetrofitService.BASE_APP + "api/realname.php");
    }

    private void setListener(){
        btn_toolbar_back.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's history first and closes the screen only at its first page.
        if(web_view.canGoBack())
            web_view.goBack();
        else
            finish();
    }
}
