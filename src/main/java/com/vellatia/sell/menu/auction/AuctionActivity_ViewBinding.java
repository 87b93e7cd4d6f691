/*
 * Looks up the views of AuctionActivity's layout by resource id, stores each in the matching
 * activity field, and clears those fields again on request. The one-argument constructor searches
 * the activity window's decor view, and the two-argument constructor searches any given root view.
 * Every lookup runs inside the constructor, so the activity's content view must already be set
 * when a binding is created. unbind is the only way back: it nulls each field it assigned and can
 * run once per binding object.
 */
package com.vellatia.sell.menu.auction;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;
import com.vellatia.sell.menu.auction.view.AuctionBuyView;
import com.vellatia.sell.menu.auction.view.AuctionCarnumberView;
import com.vellatia.sell.menu.auction.view.AuctionColorDetailView;
import com.vellatia.sell.menu.auction.view.AuctionColorView;
import com.vellatia.sell.menu.auction.view.AuctionCompleteView;
import com.vellatia.sell.menu.auction.view.AuctionDealerView;
import com.vellatia.sell.menu.auction.view.AuctionFuelView;
import com.vellatia.sell.menu.auction.view.AuctionGearView;
import com.vellatia.sell.menu.auction.view.AuctionHpDetailView;
import com.vellatia.sell.menu.auction.view.AuctionHpView;
import com.vellatia.sell.menu.auction.view.AuctionKmView;
import com.vellatia.sell.menu.auction.view.AuctionLocalDetailView;
import com.vellatia.sell.menu.auction.view.AuctionLocalView;
import com.vellatia.sell.menu.auction.view.AuctionMemoView;
import com.vellatia.sell.menu.auction.view.AuctionModelView;
import com.vellatia.sell.menu.auction.view.AuctionOptionDetailView;
import com.vellatia.sell.menu.auction.view.AuctionOptionView;
import com.vellatia.sell.menu.auction.view.AuctionPhotoView;

public class AuctionActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null, and that null is how a second unbind call is detected.
   */
  private AuctionActivity target;

  /**
   * Searches the whole window, so it works only after setContentView has attached the layout to
   * the activity.
   */
  public AuctionActivity_ViewBinding(AuctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the activity's fields from views found under source; the order of assignments has no
   * effect on the result.
   */
  public AuctionActivity_ViewBinding(AuctionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view has another class, and
    // puts the quoted field name in the error message.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.btn_toolbar_back = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_back, "field 'btn_toolbar_back'", ImageButton.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.btn_qna = Utils.findRequiredViewAsType(source, R.id.btn_qna, "field 'btn_qna'", ImageButton.class);
    target.layout_step = Utils.findRequiredViewAsType(source, R.id.layout_step, "field 'layout_step'", LinearLayout.class);
    // Untyped lookup: any View class is accepted here, so changing this element's class in the
    // layout cannot break the binding.
    target.view_step = Utils.findRequiredView(source, R.id.view_step, "field 'view_step'");
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // The following views are the custom auction classes; each id in the layout must declare
    // exactly that class, or binding fails with a cast error.
    target.layout_keyboard = Utils.findRequiredViewAsType(source, R.id.layout_keyboard, "field 'layout_keyboard'", RelativeLayout.class);
    // Each view_action_* field is bound the same way; adding a new step view means a field in
    // AuctionActivity, a lookup here and a matching null in unbind.
    target.view_action_carnumber = Utils.findRequiredViewAsType(source, R.id.view_action_carnumber, "field 'view_action_carnumber'", AuctionCarnumberView.class);
    target.view_action_model = Utils.findRequiredViewAsType(source, R.id.view_action_model, "field 'view_action_model'", AuctionModelView.class);
    target.view_action_km = Utils.findRequiredViewAsType(source, R.id.view_action_km, "field 'view_action_km'", AuctionKmView.class);
    target.view_action_gear = Utils.findRequiredViewAsType(source, R.id.view_action_gear, "field 'view_action_gear'", AuctionGearView.class);
    target.view_action_fuel = Utils.findRequiredViewAsType(source, R.id.view_action_fuel, "field 'view_action_fuel'", AuctionFuelView.class);
    target.view_action_color = Utils.findRequiredViewAsType(source, R.id.view_action_color, "field 'view_action_color'", AuctionColorView.class);
    target.view_action_color_detail = Utils.findRequiredViewAsType(source, R.id.view_action_color_detail, "field 'view_action_color_detail'", AuctionColorDetailView.class);
    target.view_action_option = Utils.findRequiredViewAsType(source, R.id.view_action_option, "field 'view_action_option'", AuctionOptionView.class);
    target.view_action_option_detail = Utils.findRequiredViewAsType(source, R.id.view_action_option_detail, "field 'view_action_option_detail'", AuctionOptionDetailView.class);
    target.view_action_buy = Utils.findRequiredViewAsType(source, R.id.view_action_buy, "field 'view_action_buy'", AuctionBuyView.class);
    target.view_action_local = Utils.findRequiredViewAsType(source, R.id.view_action_local, "field 'view_action_local'", AuctionLocalView.class);
    target.view_action_local_detail = Utils.findRequiredViewAsType(source, R.id.view_action_local_detail, "field 'view_action_local_detail'", AuctionLocalDetailView.class);
    target.view_action_memo = Utils.findRequiredViewAsType(source, R.id.view_action_memo, "field 'view_action_memo'", AuctionMemoView.class);
    target.view_action_hp = Utils.findRequiredViewAsType(source, R.id.view_action_hp, "field 'view_action_hp'", AuctionHpView.class);
    target.view_action_hp_detail = Utils.findRequiredViewAsType(source, R.id.view_action_hp_detail, "field 'view_action_hp_detail'", AuctionHpDetailView.class);
    target.view_action_dealer = Utils.findRequiredViewAsType(source, R.id.view_action_dealer, "field 'view_action_dealer'", AuctionDealerView.class);
    target.view_action_photo = Utils.findRequiredViewAsType(source, R.id.view_action_photo, "field 'view_action_photo'", AuctionPhotoView.class);
    target.view_action_complete = Utils.findRequiredViewAsType(source, R.id.view_action_complete, "field 'view_action_complete'", AuctionCompleteView.class);
  }

  @Override
  public void unbind() {
    // Takes a local copy so the fields can still be cleared after this.target has been reset.
    AuctionActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the fields are cleared, so this binding keeps no reference to the activity
    // afterwards.
    this.target = null;

    // Nulls every field set in the constructor so the views can be collected; the activity must
    // not touch these fields after unbind.
    target.root_view = null;
    target.toolbar = null;
    target.btn_toolbar_back = null;
    target.tv_toolbar_title = null;
    target.btn_qna = null;
    target.layout_step = null;
    target.view_step = null;
    target.recycler_view = null;
    target.layout_keyboard = null;
    target.view_action_carnumber = null;
    target.view_action_model = null;
    target.view_action_km = null;
    target.view_action_gear = null;
    target.view_action_fuel = null;
    target.view_action_color = null;
    target.view_action_color_detail = null;
    target.view_action_option = null;
    target.view_action_option_detail = null;
    target.view_action_buy = null;
    target.view_action_local = null;
    target.view_action_local_detail = null;
    target.view_action_memo = null;
    target.view_action_hp = null;
    target.view_action_hp_detail = null;
    target.view_action_dealer = null;
    target.view_action_photo = null;
    target.view_action_complete = null;
  }
}
