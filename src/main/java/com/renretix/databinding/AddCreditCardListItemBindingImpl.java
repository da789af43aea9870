/*
 * Finds the three views of add_credit_card_list_item in one walk of the tree and keeps a single
 * dirty bit for the rebind cycle. The public constructor builds the slot array, and the private
 * one passes slots 1 to 3 to the base fields. It then links the root to this binding and marks it
 * dirty, so a first pass is scheduled even though nothing is bound.
 */
package com.renretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.R;

/**
 * The layout declares no variables or expressions, so this binding only locates views and
 * executeBindings only clears the dirty flags.
 */
public class AddCreditCardListItemBindingImpl extends AddCreditCardListItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * All bits are set until invalidateAll in the constructor narrows this to bit 0, so the binding
   * counts as pending from the start.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each number is the view's slot in the mapBindings array; slot 0 is the root, which is why
    // the array size passed below is 4.
    sViewsWithIds.put(R.id.linearLayoutCreditCardListItem, 1);
    sViewsWithIds.put(R.id.textViewHeaderPaymentMethodOnlineCreditCard, 2);
    sViewsWithIds.put(R.id.buttonCreditCardAddCardListItem, 3);
  }

  public AddCreditCardListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AddCreditCardListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (com.renretix.baseui.views.PeyaButton) bindings[3],
        (android.widget.LinearLayout) bindings[1],
        (android.widget.TextView) bindings[2]);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clearing the root's plain tag drops the layout marker that mapBindings read, and setRootTag
    // then links the root to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps this write from racing with executeBindings clearing the flags; requestRebind
    // runs outside it.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
