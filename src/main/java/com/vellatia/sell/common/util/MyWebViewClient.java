package com.vellatia.sell.common.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {
        //링크 이동 대신 Webview 에 url을 로딩한다.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading keeps links inside this WebView.
            view.loadUrl(url);
            return true;
        }
    }
