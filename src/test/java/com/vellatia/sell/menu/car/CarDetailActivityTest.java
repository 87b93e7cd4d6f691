/*
 * Robolectric tests of the car detail screen. Each test registers an auction on the stub server,
 * approves it, and opens CarDetailActivity with an Auction that carries only that auction number,
 * so everything on screen must be loaded by the activity itself. The first test checks the name,
 * year, mileage, region, option rows and insurance figures, then follows the report link. The
 * second checks a car with no insurance record.
 */
package com.vellatia.sell.menu.car;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellatia.sell.R;
import com.vellatia.sell.Stub;
import com.vellatia.sell.home.WebViewActivity;
import com.vellatia.sell.menu.auction.model.Auction;
import com.vellatia.sell.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarDetailActivityTest {
    /**
     * Made fresh in setUp before each test; the first test also reads its baseUrl to build the
     * expected report address.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Stub.server();
    }

    @Test
    public void showsCarOptionsInsuranceAndOpensReport() {
        CarDetailActivity activity = open("12가3456");
        ViewGroup options = activity.findViewById(R.id.layout_option);
        // Options arrive after setup(). The auction lists two option numbers ("1,3"), so the
        // checks start only once two rows are in the option layout.
        Stub.until(() -> options.getChildCount() == 2);
        assertEquals("현대 쏘나타 DN8", text(activity, R.id.tv_car_name));
        assertEquals("2020-03", text(activity, R.id.tv_year_first));
        // The stored km of 45000 is shown with a thousands separator and unit: "45,000km".
        assertEquals("45,000km", text(activity, R.id.tv_km));
        assertEquals("서울 강남구", text(activity, R.id.tv_local));
        assertEquals("후방카메라", ((TextView) options.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_ins).getVisibility());
        assertEquals("1", text(activity, R.id.tv_ins_cnt_01));
        assertEquals("850,000원", text(activity, R.id.tv_ins_price_01));

        activity.findViewById(R.id.tv_ins_detail).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The report opens in WebViewActivity, at the stub server's insurance page, with the car
        // number percent-encoded in the query.
        assertEquals(server.baseUrl() + "stub/insurance.php?carnumber=12%EA%B0%803456", next.getStringExtra("url"));
    }

    /** A car with no insurance record: no figures and no report link, only "being updated". */
    @Test
    public void noInsuranceHidesFiguresAndLink() {
        CarDetailActivity activity = open("56다7890");
        // A non-empty car name marks the detail as loaded; the checks that follow are on insurance
        // views that must be hidden.
        Stub.until(() -> text(activity, R.id.tv_car_name).length() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_ins).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_ins_detail).getVisibility());
        assertEquals("업데이트 중입니다.", text(activity, R.id.tv_ins_ex));
    }

    /** Opens the screen as the bidding-stage home card does, for a car put up for auction and approved. */
    private CarDetailActivity open(String carnumber) {
        String no = Stub.auction("carnumber", carnumber, "car_name", "현대 쏘나타 DN8", "year", "2020", "km", "45000",
                "op_no", "1,3", "sido", "서울", "gugun", "강남구");
        server.approve(no);
        Auction auction = new Auction();
        // Only the auction number is set, so any field the screen shows cannot come from this
        // intent.
        auction.setAuc_no(no);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarDetailActivity.class).putExtra("auction", auction);
        return Robolectric.buildActivity(CarDetailActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
