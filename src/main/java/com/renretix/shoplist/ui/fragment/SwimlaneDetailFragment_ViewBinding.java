/*
 * Binds a SwimlaneDetailFragment's three views with ButterKnife. The constructor finds each view
 * by id in the source view, checks its type and stores it in the fragment's field. unbind sets
 * those fields back to null. The binding keeps a reference to the fragment until unbind, which may
 * run only once.
 */
package com.renretix.shoplist.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renretix.R;
import com.renretix.baseui.components.layouts.NestedScrollCustomSwipeToRefreshLayout;
import com.renretix.baseui.components.recyclerview.NestedScrollingRecyclerView;
import com.renretix.shoplist.component.CustomEmptyView;

public class SwimlaneDetailFragment_ViewBinding implements Unbinder {
  private SwimlaneDetailFragment target;

  @UiThread
  public SwimlaneDetailFragment_ViewBinding(SwimlaneDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type. The quoted field name is only used in that error's message.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.renretix.home.R.id.swimlane_recycler_view, "field 'recyclerView'", NestedScrollingRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.clickdelivery.android.domiciliosbogota.R.id.swipe_refresh_layout, "field 'refreshLayout'", NestedScrollCustomSwipeToRefreshLayout.class);
    target.customEmptyView = Utils.findRequiredViewAsType(source, R.id.home_empty_view, "field 'customEmptyView'", CustomEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwimlaneDetailFragment target = this.target;
    // The first unbind nulls target, so a second call reaches this check and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.customEmptyView = null;
  }
}
