/*
 * Binds the sliding tab strip and the ViewPager of MineOrdersActivity for ButterKnife. The
 * one-argument constructor looks up both views in the window's decor view, and the two-argument
 * one looks them up in a given view. Either lookup fails if its view is missing or has another
 * type.
 */
package com.jalnelix.suzhou.jalnelix.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalnelix.suzhou.jalnelix.R;

public class MineOrdersActivity_ViewBinding implements Unbinder {
  private MineOrdersActivity target;

  @UiThread
  public MineOrdersActivity_ViewBinding(MineOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineOrdersActivity_ViewBinding(MineOrdersActivity target, View source) {
    this.target = target;

    // The tab strip and the pager are set separately here, as two independent fields on the
    // activity.
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.stl_sliding_tab_order, "field 'mSlidingTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_order, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrdersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw; both view fields are then set
    // to null.
    this.target = null;

    target.mSlidingTab = null;
    target.mViewPager = null;
  }
}
