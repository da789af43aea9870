/*
 * Concrete binding for activity_channels. It locates the thirteen views that have ids once and
 * hands them to the ActivityChannelsBinding constructor. After that it has nothing to bind, since
 * the layout has no variables or observed fields. The dirty flags exist only so that the first
 * pass has something to clear. After construction, invalidateAll and executeBindings are the only
 * code that writes them.
 */
package com.renretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.R;

public class ActivityChannelsBindingImpl extends ActivityChannelsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
   * the ids fill slots 1 to 13, and the private constructor casts them in that same order.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.activity_channels_container, 1);
    sViewsWithIds.put(R.id.appBarLayout, 2);
    sViewsWithIds.put(R.id.campaignDetailCta, 3);
    sViewsWithIds.put(R.id.ivHeaderBackground, 4);
    sViewsWithIds.put(R.id.ivHeaderContainer, 5);
    sViewsWithIds.put(R.id.ivIcChannel, 6);
    sViewsWithIds.put(R.id.launcherCollapsingToolbar, 7);
    sViewsWithIds.put(R.id.rvItems, 8);
    sViewsWithIds.put(R.id.searchBarWithFilter, 9);
    sViewsWithIds.put(R.id.toolbar, 10);
    sViewsWithIds.put(R.id.tvTitle, 11);
    sViewsWithIds.put(R.id.viewEmptyResult, 12);
    sViewsWithIds.put(R.id.viewLoader, 13);
  }

  /**
   * Starting at -1 (all bits set) makes hasPendingBindings true until the first binding pass.
   */
  private long mDirtyFlags = -1L;

  public ActivityChannelsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the slot count: the root plus the thirteen ids in sViewsWithIds. sIncludes is null, so
    // mapBindings resolves no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ActivityChannelsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observed local fields, which is why onFieldChange can return false for every
    // call.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (com.renretix.shoplist.view.customviews.SearchFiltersBarView) bindings[9]
        , (androidx.appcompat.widget.Toolbar) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (com.renretix.activities.customviews.CustomEmptyView) bindings[12]
        , (com.renretix.baseui.views.PeyaLoaderSplash) bindings[13]
        );
    // The root tag was only needed to map the views; setRootTag stores this binding on the root.
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass, so hasPendingBindings stays true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind schedules a pass of executeBindings rather than running it inline.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass; no view is written because no expression reads any
      // data.
      mDirtyFlags = 0;
    }
  }
}
