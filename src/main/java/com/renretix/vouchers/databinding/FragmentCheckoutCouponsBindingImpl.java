/*
 * Finds the coupon checkout views once, by id, and hands them to the abstract binding. The static
 * table sViewsWithIds gives each id its slot in the array that mapBindings fills, with slot 0
 * holding the root. The private constructor casts each slot to its field's type. The layout binds
 * no variables or observed fields, so a binding pass only clears the dirty flags.
 */
package com.renretix.vouchers.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.vouchers.R;

public class FragmentCheckoutCouponsBindingImpl extends FragmentCheckoutCouponsBinding {

  /**
   * There are no included layouts, so mapBindings finds every view by its id alone.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 11 follow the abstract class's constructor order, so changing one needs the
    // matching cast below changed too.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.buttonAddCoupon, 1);
    sViewsWithIds.put(R.id.buttonApply, 2);
    sViewsWithIds.put(R.id.buttonClose, 3);
    sViewsWithIds.put(R.id.containerView, 4);
    sViewsWithIds.put(R.id.editTextCouponCode, 5);
    sViewsWithIds.put(R.id.recyclerViewCoupon, 6);
    sViewsWithIds.put(R.id.recyclerViewCouponUnavailable, 7);
    sViewsWithIds.put(R.id.textViewSubHeader, 8);
    sViewsWithIds.put(R.id.textViewUnavailableDescription, 9);
    sViewsWithIds.put(R.id.textViewUnavailableTitle, 10);
    sViewsWithIds.put(R.id.viewEmptyAvailableCoupons, 11);
  }

  /**
   * Starting at -1 (all bits set) makes hasPendingBindings true until the first binding pass.
   */
  private long mDirtyFlags = -1L;

  public FragmentCheckoutCouponsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 12 slots: the root at 0 plus the 11 ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentCheckoutCouponsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (com.renretix.baseui.components.views.edittext.LabeledEditText) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        );
    // The root tag was only needed to map the views; setRootTag stores this binding on the root.
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Schedules the first binding pass; until it runs, hasPendingBindings answers true.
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
