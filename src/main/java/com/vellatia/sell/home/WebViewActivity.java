/*
 * Shows the page named by the "url" intent extra in a WebView with JavaScript and zoom enabled.
 * init sets up the view and loads the page, and setListener then installs a client that treats
 * close:, reload: and back: links as commands to this screen. The back key steps back through the
 * page history before it closes the screen.
 */
package com.vellatia.sell.home;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.base.BaseActivity;
import com.vellatia.sell.common.util.LogManager;
import com.vellatia.sell.common.util.MyWebViewClient;

public class WebViewActivity extends BaseActivity {

  @BindView(R.id.web_view)
  WebView web_view;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web_view);
    ButterKnife.bind(this);
    setToolbar();

    init();
    setListener();
  }

  private void init() {
    Intent intent = getIntent();
    String url = intent.getStringExtra("url");

    web_view.clearCache(true);
    web_view.getSettings().setJavaScriptEnabled(true);
    MyWebViewClient mWebview = new MyWebViewClient();
    web_view.setWebViewClient(mWebview);
    web_view.clearCache(true);
    web_view.getSettings().setSupportZoom(true); // 줌
    web_view.getSettings().setBuiltInZoomControls(true);
    web_view.getSettings().setLoadWithOverviewMode(true);
    web_view.getSettings().setUseWideViewPort(true);

    // Looked up by name and invoked reflectively; any failure is only printed, and the page still
    // loads.
    try {
      WebSettings.class.getMethod("setMixedContentMode", int.class).invoke(web_view.getSettings(), WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    web_view.loadUrl(url);
  }

  private void setListener() {
    // Replaces the client installed in init, so this one handles link navigation from then on.
    web_view.setWebViewClient(new MyWebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogManager.e("url : " + url);
        if (url.startsWith("close:")) {
          finish();
        } else if (url.startsWith("reload:")) {
          web_view.reload();
        } else if (url.startsWith("back:")) {
          // Goes back one page if the WebView has history, otherwise closes the screen.
          onBackPressed();
        } else {
          view.loadUrl(url);
        }
        // Returning true means the WebView never follows a link on its own; every URL goes through
        // the branches above.
        return true;
      }
    });
  }

  @Override
  public void onBackPressed() {
    // The screen finishes only when the WebView has no earlier page to return to.
    if (web_view.canGoBack()) {
      web_view.goBack();
    } else {
      finish();
    }
  }
}
