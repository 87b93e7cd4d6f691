/*
 * Tests WebViewActivity, which is opened with a "url" extra. The activity loads that page, refuses
 * mixed content, and handles the pseudo-links "reload:", "back:" and "close:" in its
 * WebViewClient, while any other URL is loaded into the same view. A second instance, whose
 * history is empty, checks that "back:" closes the screen. open() builds each instance through
 * setup so the WebView and its client are in place.
 */
package com.vellatia.sell.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vellatia.sell.R;
import com.vellatia.sell.Stub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Test
    public void loadsUrlAndActsOnCloseReloadBackLinks() {
        // The query carries a non-ASCII car number, so the first assertion also checks that the
        // URL reaches loadUrl unchanged.
        String page = Stub.server().baseUrl() + "stub/insurance.php?carnumber=12가3456";
        WebViewActivity activity = open(page);
        WebView web = activity.findViewById(R.id.web_view);
        // ShadowWebView records load, reload and goBack calls instead of rendering anything, and
        // those counts are what the assertions read.
        ShadowWebView shadow = shadowOf(web);
        assertEquals(page, shadow.getLastLoadedUrl());
        // A secure page may not pull in scripts or frames over plain http.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        WebViewClient client = shadow.getWebViewClient();

        // Returning true means the activity handled the URL itself and the WebView did not
        // navigate on its own.
        assertTrue(client.shouldOverrideUrlLoading(web, "reload:"));
        assertEquals(1, shadow.getReloadInvocations());
        // An ordinary link is still handled in-app: it is loaded into the same WebView, so
        // getLastLoadedUrl moves to it.
        assertTrue(client.shouldOverrideUrlLoading(web, page + "&n=2"));
        assertEquals(page + "&n=2", shadow.getLastLoadedUrl());
        // back: steps back in the page's history while there is one, else leaves the screen.
        shadow.setCanGoBack(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "back:"));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        assertTrue(client.shouldOverrideUrlLoading(web, "close:"));
        assertTrue(activity.isFinishing());

        // This fresh instance keeps canGoBack false, so "back:" must finish the activity and must
        // not call goBack.
        WebViewActivity other = open(page);
        WebView otherWeb = other.findViewById(R.id.web_view);
        shadowOf(otherWeb).getWebViewClient().shouldOverrideUrlLoading(otherWeb, "back:");
        assertEquals(0, shadowOf(otherWeb).getGoBackInvocations());
        assertTrue(other.isFinishing());
    }

    /**
     * Runs the activity through setup (create, start, resume) with the given URL in the "url"
     * extra.
     */
    private static WebViewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }
}
