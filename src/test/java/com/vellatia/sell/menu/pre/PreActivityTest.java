/*
 * Robolectric test of the past-auctions screen. It builds one sold auction and one with no sale on
 * the stub server, then checks their order, the sold car's price and which row offers the
 * re-request button. Finally it re-requests the unsold car and checks the server's record.
 */
package com.vellatia.sell.menu.pre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
        String sold = Stub.visit(Stub.chosen("1", 20000000, "carnumber", "12가3456", "car_name", "현대 쏘나타 DN8"));
        server.resultNormal(sold);
        Stub.post("mycar_end", "uniqid", Stub.DEVICE, "auc_no", sold);
        String unsold = Stub.auction("carnumber", "34나5678", "car_name", "기아 K5");
        server.approve(unsold);
        server.noSale(unsold);

        PreActivity activity = Robolectric.buildActivity(PreActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Both auctions must be listed before any row view is read.
        Stub.until(() -> list.getAdapter().getItemCount() == 2);
        View first = list.getLayoutManager().findViewByPosition(0), second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("34나5678", Stub.text(first, R.id.tv_carnumber));
        // Only the unsold auction shows the re-request button; the sold one has it gone.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_re).getVisibility());
        assertEquals("2,000만원", Stub.text(second, R.id.tv_price));
        assertEquals(View.GONE, second.findViewById(R.id.tv_re).getVisibility());

        first.findViewById(R.id.tv_re).performClick();
        // The re-request asks for confirmation. Stub.yes answers it, after which the screen closes
        // with a toast.
        Stub.yes(activity);
        Stub.until(activity::isFinishing);
        assertEquals("재신청했습니다", ShadowToast.getTextOfLatestToast());
        // The auction is back at status 3, with the reauction flag set.
        assertEquals(3, server.auction(unsold).status);
        assertTrue(server.auction(unsold).reauction);
    }
}
