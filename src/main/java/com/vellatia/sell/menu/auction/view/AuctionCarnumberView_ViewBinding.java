/*
 * Butter Knife binding for the car number panel. It assigns the root, the input field and the next
 * button into the view's fields, and unbind clears them once.
 */
package com.vellatia.sell.menu.auction.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class AuctionCarnumberView_ViewBinding implements Unbinder {
    private AuctionCarnumberView target;

    public AuctionCarnumberView_ViewBinding(AuctionCarnumberView target) {
        // The view itself is the lookup source, because the panel inflates its layout into itself.
        this(target, target);
    }

    public AuctionCarnumberView_ViewBinding(AuctionCarnumberView target, View source) {
        this.target = target;

        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
        target.edt_carnumber = Utils.findRequiredViewAsType(source, R.id.edt_carnumber, "field 'edt_carnumber'", EditText.class);
        target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    }

    @Override
    public void unbind() {
        AuctionCarnumberView target = this.target;
        // A second unbind throws, because the target reference is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root_view = null;
        target.edt_carnumber = null;
        target.btn_next = null;
    }
}
