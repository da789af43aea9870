/*
 * Binds the online-help layout. mapBindings fills a four-slot array, the root plus three views
 * with ids, and the constructor casts slots 1 to 3 into the superclass fields. Setting the
 * viewModel wires the help button's click straight to the model's onOnlineHelpClick when
 * setViewModel is called, not in a binding pass. So executeBindings only clears the dirty mask.
 */
package com.renretix.orderstatus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.orderstatus.R;

public class OrderStatusOnlineHelpLayoutBindingImpl extends OrderStatusOnlineHelpLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_online_help, 1);
    sViewsWithIds.put(R.id.need_help_button, 2);
    sViewsWithIds.put(R.id.view_action_enable_help_center, 3);
  }

  /**
   * Starting at -1 (all bits set) makes hasPendingBindings true until the first binding pass.
   */
  private long mDirtyFlags = -1L;

  public OrderStatusOnlineHelpLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 4 is slot 0 for the root plus the three id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private OrderStatusOnlineHelpLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.renretix.baseui.views.PeyaButton) bindings[2]
        , (android.view.View) bindings[3]
        );
    // The root tag was only needed to map the views; setRootTag stores this binding on the root.
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Flags the first pass; without it hasPendingBindings would still be true from the initial
    // mask, but no pass would be scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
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
    // Any other id returns false; a wrong type fails at the cast with ClassCastException.
    if (com.renretix.orderstatus.BR.viewModel == variableId) {
      setViewModel((com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel viewModel) {
    // The listener captures this model, so each call replaces the previous listener. Passing null
    // removes it, and taps then do nothing.
    this.mViewModel = viewModel;
    // android:onClick="@{() -> viewModel.onOnlineHelpClick()}" on the help button.
    this.needHelpButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onOnlineHelpClick());
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched in this layout.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The click listener is already set in setViewModel, so a pass only marks the binding as up
      // to date.
      mDirtyFlags = 0;
    }
  }
}
