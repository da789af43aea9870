/*
 * Finds the pick-up map views in an inflated layout and hands them to the abstract binding's
 * fields. mapBindings fills a four-slot array: slot 0 is the root CoordinatorLayout, and the id
 * table says where each other view goes. The layout declares no variables, so binding only clears
 * the dirty flag.
 */
package com.renretix.shoplist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.shoplist.R;

public class ActivityPickUpMapBindingImpl extends ActivityPickUpMapBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots are message 1, toolbar 2 and points 3; the constructor's casts read these same slots,
    // so the two must change together.
    sViewsWithIds.put(R.id.pickup_message, 1);
    sViewsWithIds.put(R.id.pickup_toolbar, 2);
    sViewsWithIds.put(R.id.pickup_points, 3);
  }
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  /**
   * All bits set means a new binding counts as pending; invalidateAll then narrows this to the
   * single bit the layout uses.
   */
  private long mDirtyFlags = -1L;

  public ActivityPickUpMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the slot count: the root plus the three views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityPickUpMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.renretix.baseui.views.PeyaMessageBox) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, where a later bind of the same view looks for it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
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
    // There are no variables, so every id is reported as set and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared under the same lock that invalidateAll uses, so
    // hasPendingBindings returns false afterwards. No view depends on a variable, so nothing else
    // runs.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
