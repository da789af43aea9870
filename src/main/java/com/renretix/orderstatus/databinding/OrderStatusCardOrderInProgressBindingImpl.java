/*
 * Concrete in-progress card binding with no data to apply: it maps the root and nine id'd views
 * into ten slots, passes the views to the superclass and tracks a single dirty bit. invalidateAll
 * sets that bit and requests a rebind, and executeBindings just clears it. Every variable id is
 * refused and every field change ignored, so the views change only when callers set them.
 */
package com.renretix.orderstatus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.orderstatus.R;

public class OrderStatusCardOrderInProgressBindingImpl extends OrderStatusCardOrderInProgressBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers must match the casts in the private constructor, where slot 4 is the Group.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clCard, 1);
    sViewsWithIds.put(R.id.clOwnDeliveryPill, 2);
    sViewsWithIds.put(R.id.clickableViewQrPay, 3);
    sViewsWithIds.put(R.id.groupQrPay, 4);
    sViewsWithIds.put(R.id.tvCurrentStep, 5);
    sViewsWithIds.put(R.id.tvEstimatedTime, 6);
    sViewsWithIds.put(R.id.tvVendorDeliveryPill, 7);
    sViewsWithIds.put(R.id.tvVendorName, 8);
    sViewsWithIds.put(R.id.viewLine, 9);
  }

  /**
   * Starting at -1 (all bits set) makes hasPendingBindings true until the first binding pass.
   */
  private long mDirtyFlags = -1L;

  public OrderStatusCardOrderInProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: the root in slot 0 and nine views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private OrderStatusCardOrderInProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observed fields, hence 0.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[3]
        , (androidx.constraintlayout.widget.Group) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[9]
        );
    // The root tag was only needed to map the views; setRootTag stores this binding on the root.
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The only bit this binding uses.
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
    boolean variableSet = true;
    // No layout variables exist, so every id is rejected.
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so there is never a change to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the bit, making hasPendingBindings false; no view is written.
      mDirtyFlags = 0;
    }
  }
}
