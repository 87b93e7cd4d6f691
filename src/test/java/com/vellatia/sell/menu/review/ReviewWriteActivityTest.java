/*
 * Robolectric tests of the review form for a sold auction. setUp builds an auction with dealer 2
 * chosen, visited and given a result on the stub server, then opens the form for it. Tests set the
 * star rating by sending a touch to the star bar, type text and press confirm. They then read the
 * server's stored reviews, of which four exist before any is added.
 */
package com.vellatia.sell.menu.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellatia.sell.R;
import com.vellatia.sell.Stub;
import com.vellatia.sell.menu.auction.model.Auction;
import com.vellatia.sell.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReviewWriteActivityTest {
    /**
     * Well over the 10-character minimum.
     */
    private static final String TEXT = "친절하고 빠른 거래였습니다. 추천합니다.";
    private StubServer server;
    private String aucNo;
    private ReviewWriteActivity activity;

    @Before
    public void setUp() {
        server = Stub.server();
        // A car sold to dealer 2 (result given), as the home card's review button sees it.
        aucNo = Stub.visit(Stub.chosen("2", 18000000, "carnumber", "34나5678", "car_name", "기아 K5"));
        server.resultNormal(aucNo);
        Auction auction = new Auction();
        auction.setAuc_no(aucNo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewWriteActivity.class).putExtra("auction", auction);
        activity = Robolectric.buildActivity(ReviewWriteActivity.class, intent).setup().get();
    }

    @Test
    public void shortTextRefusedThenReviewStoredAndListed() {
        // Untrimmed this is 11 characters, but trimmed it is 7 ("좋아요 좋아요"), under the minimum of
        // 10. The refusal shows that surrounding spaces do not count.
        write("  좋아요 좋아요  ");
        assertEquals("후기글을 10자이상 입력하세요", ShadowToast.getTextOfLatestToast());
        Stub.settle();
        // Nothing reached the server: the count stays at the four reviews held before the test.
        assertEquals(4, server.reviews().size());
        assertFalse(activity.isFinishing());

        touchStars(60); // 60px on an mdpi screen = 60dp: the second star, 4 of 10
        write(TEXT);
        Stub.until(activity::isFinishing);
        assertEquals("등록했습니다", ShadowToast.getTextOfLatestToast());
        // The new review is the fifth stored, at index 4.
        StubServer.Review stored = server.reviews().get(4);
        assertEquals(aucNo, stored.aucNo);
        assertEquals(TEXT, stored.text);
        // The second star stores rating 4, so each star is worth 2 on the 10-point scale.
        assertEquals(4, stored.rating);

        ReviewActivity reviews = Robolectric.buildActivity(ReviewActivity.class).setup().get();
        RecyclerView list = reviews.findViewById(R.id.recycler_view);
        // Six items: the header, the four earlier reviews and the new one, which comes first at
        // position 1.
        Stub.until(() -> list.getAdapter().getItemCount() == 6);
        assertEquals(TEXT, ((TextView) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_text)).getText().toString());
    }

    /** One star per 48dp of the bar, from the first; a touch past the fifth still gives the top rating, 10. */
    @Test
    public void starRatingFromTouch() {
        // 47dp is still inside the first star, giving weight 1; 48dp starts the second star,
        // giving weight 2.
        touchStars(47);
        assertEquals(1f, weight(), 0);
        touchStars(48);
        assertEquals(2f, weight(), 0);
        // 300dp is past the fifth star (5 × 48 = 240), so the rating caps at 10.
        touchStars(300);
        write(TEXT);
        Stub.until(activity::isFinishing);
        assertEquals(10, server.reviews().get(4).rating);
    }

    private void touchStars(float x) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, so the rating must be taken from the down event alone.
        activity.findViewById(R.id.layout_star).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
    }

    private float weight() {
        // Reads the weight of the filled-star layout, which tracks the number of stars on.
        return ((android.widget.LinearLayout.LayoutParams) activity.findViewById(R.id.layout_star_on).getLayoutParams()).weight;
    }

    private void write(String text) {
        ((EditText) activity.findViewById(R.id.edt_review)).setText(text);
        activity.findViewById(R.id.btn_confirm).performClick();
    }
}
