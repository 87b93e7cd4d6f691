/*
 * Looks up every view that HomeActivity uses under one root view and writes each into the matching
 * field of the activity, then clears those fields again on unbind. The one-argument constructor
 * passes the window's decor view as that root, so it must run after the activity's content view is
 * set, or the lookups fail. unbind undoes the constructor, may be called only once per instance,
 * and leaves the activity's view fields null.
 */
package com.vellatia.sell.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;
import com.vellatia.sell.home.view.HomeNavView;
import com.vellatia.sell.home.view.HomeTopCallView;
import com.vellatia.sell.home.view.HomeTopDateView;
import com.vellatia.sell.home.view.HomeTopDealerView;
import com.vellatia.sell.home.view.HomeTopFailView;
import com.vellatia.sell.home.view.HomeTopMainView;
import com.vellatia.sell.home.view.HomeTopReviewView;
import com.vellatia.sell.home.view.HomeTopTempView;
import com.vellatia.sell.home.view.HomeTopWaitView;
import com.vellatia.sell.menu.review.view.ReviewView;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to mean the bindings were
   * already cleared.
   */
  private HomeActivity target;

  /**
   * Searches the whole window, so ids from the drawer, the navigation view and the main content
   * are all found from one root.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at once with an error naming the field if the id is missing under source or
   * the view has another class. A layout change that drops or retypes any of these ids therefore
   * breaks construction rather than leaving a null field.
   */
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.view_home_nav = Utils.findRequiredViewAsType(source, R.id.view_home_nav, "field 'view_home_nav'", HomeNavView.class);
    target.btn_alarm = Utils.findRequiredViewAsType(source, R.id.btn_alarm, "field 'btn_alarm'", ImageButton.class);
    target.tv_alarm_cnt = Utils.findRequiredViewAsType(source, R.id.tv_alarm_cnt, "field 'tv_alarm_cnt'", TextView.class);
    target.btn_menu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btn_menu'", ImageButton.class);
    // Each top-area id is bound to its own custom view class, so the layout must declare every one
    // of these ids with exactly that class.
    target.view_home_top_main = Utils.findRequiredViewAsType(source, R.id.view_home_top_main, "field 'view_home_top_main'", HomeTopMainView.class);
    target.view_home_top_temp = Utils.findRequiredViewAsType(source, R.id.view_home_top_temp, "field 'view_home_top_temp'", HomeTopTempView.class);
    target.view_home_top_wait = Utils.findRequiredViewAsType(source, R.id.view_home_top_wait, "field 'view_home_top_wait'", HomeTopWaitView.class);
    target.view_home_top_dealer = Utils.findRequiredViewAsType(source, R.id.view_home_top_dealer, "field 'view_home_top_dealer'", HomeTopDealerView.class);
    target.view_home_top_date = Utils.findRequiredViewAsType(source, R.id.view_home_top_date, "field 'view_home_top_date'", HomeTopDateView.class);
    target.view_home_top_call = Utils.findRequiredViewAsType(source, R.id.view_home_top_call, "field 'view_home_top_call'", HomeTopCallView.class);
    target.view_home_top_review = Utils.findRequiredViewAsType(source, R.id.view_home_top_review, "field 'view_home_top_review'", HomeTopReviewView.class);
    target.view_home_top_fail = Utils.findRequiredViewAsType(source, R.id.view_home_top_fail, "field 'view_home_top_fail'", HomeTopFailView.class);
    target.layout_guide_01 = Utils.findRequiredViewAsType(source, R.id.layout_guide_01, "field 'layout_guide_01'", LinearLayout.class);
    target.tv_guide_01 = Utils.findRequiredViewAsType(source, R.id.tv_guide_01, "field 'tv_guide_01'", TextView.class);
    target.layout_guide_02 = Utils.findRequiredViewAsType(source, R.id.layout_guide_02, "field 'layout_guide_02'", LinearLayout.class);
    target.tv_guide_02 = Utils.findRequiredViewAsType(source, R.id.tv_guide_02, "field 'tv_guide_02'", TextView.class);
    target.layout_review_list = Utils.findRequiredViewAsType(source, R.id.layout_review_list, "field 'layout_review_list'", LinearLayout.class);
    // The four review slots share the ReviewView type, but each id must still exist separately in
    // the layout.
    target.view_review_01 = Utils.findRequiredViewAsType(source, R.id.view_review_01, "field 'view_review_01'", ReviewView.class);
    target.view_review_02 = Utils.findRequiredViewAsType(source, R.id.view_review_02, "field 'view_review_02'", ReviewView.class);
    target.view_review_03 = Utils.findRequiredViewAsType(source, R.id.view_review_03, "field 'view_review_03'", ReviewView.class);
    target.view_review_04 = Utils.findRequiredViewAsType(source, R.id.view_review_04, "field 'view_review_04'", ReviewView.class);
    target.tv_no_review = Utils.findRequiredViewAsType(source, R.id.tv_no_review, "field 'tv_no_review'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below still reaches
    // the activity while a second call already sees null.
    HomeActivity target = this.target;
    // A second unbind on the same instance fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to these views, so they are not kept
    // alive through the fields; any use of them after unbind sees null.
    target.drawer_layout = null;
    target.view_home_nav = null;
    target.btn_alarm = null;
    target.tv_alarm_cnt = null;
    target.btn_menu = null;
    target.view_home_top_main = null;
    target.view_home_top_temp = null;
    target.view_home_top_wait = null;
    target.view_home_top_dealer = null;
    target.view_home_top_date = null;
    target.view_home_top_call = null;
    target.view_home_top_review = null;
    target.view_home_top_fail = null;
    target.layout_guide_01 = null;
    target.tv_guide_01 = null;
    target.layout_guide_02 = null;
    target.tv_guide_02 = null;
    target.layout_review_list = null;
    target.view_review_01 = null;
    target.view_review_02 = null;
    target.view_review_03 = null;
    target.view_review_04 = null;
    target.tv_no_review = null;
  }
}
