/*
 * Builds the order review card binding from an inflated view tree. The constructor finds the seven
 * views that have ids in one pass, hands them to the parent constructor and tracks pending work in
 * one long of dirty flags. The layout declares no variables and no observed fields, so setVariable
 * accepts nothing and a binding pass only clears the flags.
 */
package com.renretix.orderstatus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.orderstatus.R;

public class OrderStatusCardOrderReviewBindingImpl extends OrderStatusCardOrderReviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, which is
    // why the slots here run from 1 to 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_order_review_card, 1);
    sViewsWithIds.put(R.id.iv_start1, 2);
    sViewsWithIds.put(R.id.iv_start2, 3);
    sViewsWithIds.put(R.id.iv_start3, 4);
    sViewsWithIds.put(R.id.iv_start4, 5);
    sViewsWithIds.put(R.id.iv_start5, 6);
    sViewsWithIds.put(R.id.tvVendorName, 7);
  }

  /**
   * Starting at -1 (all bits set) makes hasPendingBindings true until the first binding pass.
   */
  private long mDirtyFlags = -1L;

  public OrderStatusCardOrderReviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 8 is the size of the bindings array: the root plus the seven views with ids. For
    // example, bindings[7] ends up holding the view with id tvVendorName.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private OrderStatusCardOrderReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type in the layout. If the layout changes a view's class, this
    // throws ClassCastException when the binding is built.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[7]
        );
    // The root tag was only needed to map the views; setRootTag stores this binding on the root.
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets the single flag bit. requestRebind then schedules executeBindings, which sets the
      // word back to zero.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reading the flags under the same lock as the writers keeps this consistent with
      // invalidateAll and executeBindings on other threads.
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
    // Returning false tells the base class that a change on an observed field needs no rebind.
    // Nothing is observed here anyway.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole binding pass: there are no expressions to evaluate, and
      // hasPendingBindings turns false afterwards.
      mDirtyFlags = 0;
    }
  }
}
