/*
 * Robolectric tests of the review screens: the full list, paged and scrolled, then one review's
 * detail with its photo pager, the image slide screen it opens, and that dealer's own review list.
 * Screens are chained by taking each started intent from Robolectric, checking its target with
 * next, and building that activity. Row 0 of each list is a header (the total count, or the dealer
 * block), so review rows start at position 1.
 */
package com.vellatia.sell.menu.review;

import static com.vellatia.sell.Stub.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vellatia.sell.R;
import com.vellatia.sell.Stub;
import com.vellatia.sell.home.ImageSlideActivity;
import com.vellatia.sell.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Stub.server();
    }

    @Test
    public void allReviewsPageInAsGridScrolls() {
        // 17 more sold cars reviewed, 21 reviews in all: a first page of 20 and one more.
        for (int i = 0; i < 17; i++) {
            // Each pass makes an auction with a dealer chosen and visited, gives it a result, and
            // posts a review rated 8.
            String no = Stub.visit(Stub.chosen("4", 18000000, "carnumber", "34나5678", "car_name", "기아 K5 " + i));
            server.resultNormal(no);
            Stub.post("mycar_afternote", "uniqid", Stub.DEVICE, "auc_no", no, "rv_text", "만족스러운 거래였습니다 " + i, "car_rating", "8");
        }
        ReviewActivity activity = Robolectric.buildActivity(ReviewActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Stub.until(() -> list.getAdapter().getItemCount() >= 21);
        // The header shows the total, 21, formatted into the home_top_review_text_16 string.
        assertEquals(String.format(activity.getString(R.string.home_top_review_text_16), "21"), text(row(list, 0), R.id.tv_total_cnt));
        // The last review posted, number 16, sits right after the header.
        assertEquals("기아 K5 16", text(row(list, 1), R.id.tv_car_name));
        list.scrollToPosition(20);
        // The first page is 20 reviews plus the header, 21 items. Scrolling to position 20 loads
        // the last review, which makes 22.
        Stub.until(() -> list.getAdapter().getItemCount() == 22);
        list.scrollToPosition(21);
        Stub.settle();
        // Position 21 is the one review the loop did not make, so it was already held by the stub
        // server.
        assertEquals("현대 쏘나타 DN8", text(row(list, 21), R.id.tv_car_name));
        // The list shows the top price without its unit, "2,150"; the detail screen shows
        // "2,150만원".
        assertEquals("2,150", text(row(list, 21), R.id.tv_price_top));
    }

    @Test
    public void detailPhotosSlideShowAndDealerReviews() {
        ReviewActivity all = Robolectric.buildActivity(ReviewActivity.class).setup().get();
        RecyclerView list = all.findViewById(R.id.recycler_view);
        // Without extra reviews the list holds the header and four reviews.
        Stub.until(() -> list.getAdapter().getItemCount() == 5);
        // Scrolled into view first, so that findViewByPosition(4) finds a laid-out row.
        list.scrollToPosition(4);
        Stub.settle();
        row(list, 4).performClick();
        ReviewDetailActivity detail = Robolectric.buildActivity(ReviewDetailActivity.class, next(all, ReviewDetailActivity.class)).setup().get();
        View page = detail.getWindow().getDecorView();
        // The detail loads after setup; the expected car name appearing marks it as done.
        Stub.until(() -> text(page, R.id.tv_car_name).equals("현대 쏘나타 DN8"));
        ViewPager photos = detail.findViewById(R.id.view_pager_photo);
        assertEquals(2, photos.getAdapter().getCount());
        // The counter starts on the first photo: "1 / 2".
        assertEquals("1 / 2", text(page, R.id.tv_image_cnt));
        assertTrue(((CheckBox) detail.findViewById(R.id.cb_start_05)).isChecked());
        assertEquals("2,150만원", text(page, R.id.tv_price_top));
        assertEquals("김민수", text(page, R.id.tv_dealer_name));

        detail.findViewById(R.id.btn_detail).performClick();
        Intent toSlide = next(detail, ImageSlideActivity.class);
        // The photo file names are joined with "##" into a single extra.
        assertEquals("rv_1_1.png##rv_1_2.png", toSlide.getStringExtra("files"));
        ImageSlideActivity slide = Robolectric.buildActivity(ImageSlideActivity.class, toSlide).setup().get();
        ViewPager pager = slide.findViewById(R.id.view_pager);
        ViewGroup thumbs = slide.findViewById(R.id.layout_bottom_image);
        assertEquals(2, pager.getAdapter().getCount());
        ((ViewGroup) thumbs.getChildAt(1)).getChildAt(0).performClick();
        // Clicking the second thumbnail's first child moves the pager to page 1 and the counter to
        // "2 / 2".
        Stub.settle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2 / 2", text(slide.getWindow().getDecorView(), R.id.tv_count));

        // The dealer block opens that dealer's reviews under a dealer header.
        detail.findViewById(R.id.layout_dealer).performClick();
        // The dealer list is a ReviewActivity too, started from the detail screen; its intent is
        // what makes the dealer header appear.
        ReviewActivity dealer = Robolectric.buildActivity(ReviewActivity.class, next(detail, ReviewActivity.class)).setup().get();
        RecyclerView dealerList = dealer.findViewById(R.id.recycler_view);
        // The header plus two reviews of that dealer.
        Stub.until(() -> dealerList.getAdapter().getItemCount() == 3);
        View header = row(dealerList, 0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.layout_dealer).getVisibility());
        assertEquals("김민수", text(header, R.id.tv_dealer_name));
        assertEquals("9.0", text(header, R.id.tv_rank_cnt));
        assertTrue(((CheckBox) header.findViewById(R.id.cb_start_05)).isChecked());
        assertEquals("현대 아반떼 CN7", text(row(dealerList, 1), R.id.tv_car_name));
    }

    /**
     * Fails the test if the next started activity is of another class; a missing intent fails with
     * a NullPointerException.
     */
    private static Intent next(Activity from, Class<?> to) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static View row(RecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }
}
