package com.vellatia.sell.menu.pre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vellatia.sell.R;
import com.vellatia.sell.Stub;
import com.vellatia.sell.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreActivityTest {
    @Test
    public void listsPastAuctionsAndReRequestsUnsoldOne() {
        StubServer server = Stub.server();
        // One sold (a dealer chosen, visited, sale closed), then one that got no sale.
        String sold = Stub.auction("carnumber", "12가3456", "car_name", "현대 쏘나타 DN8");
        server.approve(sold);
        String bid = server.bid(sold, "1", 20000000, "");
        server.endBidding(sold);
        Stub.post("mycar_dealer_select", "uniqid", Stub.DEVICE, "auc_no", sold, "bid_no", bid);
        Stub.post("mycar_dealer_visit", "uniqid", Stub.DEVICE, "auc_no", sold, "datetime", "2030-01-02 10:00", "call_time", "09:00~18:00");
        server.resultNormal(sold);
        Stub.post("mycar_end", "uniqid", Stub.DEVICE, "auc_no", sold);
        String unsold = Stub.auction("carnumber", "34나5678", "car_name", "기아 K5");
        server.approve(unsold);
        server.noSale(unsold);

        PreActivity activity = Robolectric.buildActivity(PreActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Stub.until(() -> list.getAdapter().getItemCount() == 2);
        View first = list.getLayoutManager().findViewByPosition(0), second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("34나5678", ((TextView) first.findViewById(R.id.tv_carnumber)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_re).getVisibility());
        assertEquals("2,000만원", ((TextView) second.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.tv_re).getVisibility());

        first.findViewById(R.id.tv_re).performClick();
        Stub.until(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getView().findViewById(R.id.tv_yes).performClick();
        Stub.until(activity::isFinishing);
        assertEquals("재신청했습니다", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.auction(unsold).status);
        assertTrue(server.auction(unsold).reauction);
    }
}
