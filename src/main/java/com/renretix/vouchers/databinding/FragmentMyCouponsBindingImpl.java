/*
 * Finds the My Coupons views once, by id, and hands them to the abstract binding. sViewsWithIds
 * gives each id its slot in the array that mapBindings fills, with the root at slot 0, and the
 * private constructor casts each slot to its field's type. The layout has no variables or observed
 * fields, so a binding pass only clears the dirty flags.
 */
package com.renretix.vouchers.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.vouchers.R;

public class FragmentMyCouponsBindingImpl extends FragmentMyCouponsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 10 follow the abstract class's constructor order, so changing one needs the
    // matching cast below changed too.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.buttonAddCoupon, 1);
    sViewsWithIds.put(R.id.buttonAddCouponEmpty, 2);
    sViewsWithIds.put(R.id.buttonClose, 3);
    sViewsWithIds.put(R.id.buttonStaticHelp, 4);
    sViewsWithIds.put(R.id.containerButtons, 5);
    sViewsWithIds.put(R.id.containerCouponList, 6);
    sViewsWithIds.put(R.id.recyclerViewCoupon, 7);
    sViewsWithIds.put(R.id.retryButton, 8);
    sViewsWithIds.put(R.id.retryScreen, 9);
    sViewsWithIds.put(R.id.unavailableScreen, 10);
  }

  /**
   * Starting at -1 (all bits set) makes hasPendingBindings true until the first binding pass.
   */
  private long mDirtyFlags = -1L;

  public FragmentMyCouponsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 11 slots: the root at 0 plus the 10 ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentMyCouponsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.renretix.baseui.views.PeyaButton) bindings[1]
        , (com.renretix.baseui.views.PeyaButton) bindings[2]
        , (android.widget.Button) bindings[3]
        , (com.renretix.baseui.views.PeyaButton) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.view.View) bindings[6]
        , (com.renretix.vouchers.delivery.utils.EmptyStateRecyclerView) bindings[7]
        , (android.widget.Button) bindings[8]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[10]
        );
    // The root tag was only needed to map the views; setRootTag stores this binding on the root.
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Schedules the first binding pass; hasPendingBindings answers true until it runs.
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
    // This layout declares no variable, so every id is refused with false.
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
    // There is nothing to write into the views; the pass only marks the binding clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
