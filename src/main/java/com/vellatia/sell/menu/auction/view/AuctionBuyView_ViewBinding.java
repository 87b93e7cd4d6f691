/*
 * Butter Knife binding for the buy-type panel. It assigns the root, the three option rows with
 * their checkboxes and the next button into the view's fields, and unbind clears them once.
 */
package com.vellatia.sell.menu.auction.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class AuctionBuyView_ViewBinding implements Unbinder {
    private AuctionBuyView target;

    /**
     * The view itself is used as the lookup source, which matches ButterKnife.bind(this) being
     * called on a view whose layout was inflated into itself.
     */
    public AuctionBuyView_ViewBinding(AuctionBuyView target) {
        this(target, target);
    }

    public AuctionBuyView_ViewBinding(AuctionBuyView target, View source) {
        this.target = target;

        // If an id is missing or has the wrong type, the lookup fails and the quoted field name
        // appears in the error.
        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
        target.layout_01 = Utils.findRequiredViewAsType(source, R.id.layout_01, "field 'layout_01'", LinearLayout.class);
        target.cb_01 = Utils.findRequiredViewAsType(source, R.id.cb_01, "field 'cb_01'", CheckBox.class);
        target.layout_02 = Utils.findRequiredViewAsType(source, R.id.layout_02, "field 'layout_02'", LinearLayout.class);
        target.cb_02 = Utils.findRequiredViewAsType(source, R.id.cb_02, "field 'cb_02'", CheckBox.class);
        target.layout_03 = Utils.findRequiredViewAsType(source, R.id.layout_03, "field 'layout_03'", LinearLayout.class);
        target.cb_03 = Utils.findRequiredViewAsType(source, R.id.cb_03, "field 'cb_03'", CheckBox.class);
        target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    }

    @Override
    public void unbind() {
        AuctionBuyView target = this.target;
        // Calling unbind twice throws, because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so any later unbind is rejected even if clearing the
        // fields does not finish.
        this.target = null;

        target.root_view = null;
        target.layout_01 = null;
        target.cb_01 = null;
        target.layout_02 = null;
        target.cb_02 = null;
        target.layout_03 = null;
        target.cb_03 = null;
        target.btn_next = null;
    }
}
