/*
 * Finds the chooser screen's views and keeps its view model, but draws no view from data. The
 * constructor fills slots 1 to 6 through mapBindings and hands them to the superclass.
 * setViewModel stores the model, marks it dirty and notifies BR.viewModel observers, and the
 * rebind it requests finds nothing to draw.
 */
package com.renretix.paymentui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.paymentui.BR;
import com.renretix.paymentui.R;

/**
 * The layout binds no expressions: the variables are held for the code that reads them back, and
 * executeBindings only clears the dirty flags.
 */
public class ActivityPaymentChooserBindingImpl extends ActivityPaymentChooserBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Bits: 0x1 a new view model, 0x2 a full rebind; the constructor's invalidateAll turns the -1
   * start into 0x2.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.customPrimaryToolbar, 1);
    sViewsWithIds.put(R.id.tv_payment_chooser_header_title, 2);
    sViewsWithIds.put(R.id.rv_payment_chooser, 3);
    sViewsWithIds.put(R.id.ll_payment_chooser_info, 4);
    sViewsWithIds.put(R.id.tv_payment_chooser_info_step_three, 5);
    sViewsWithIds.put(R.id.linear_layout_payment_method_online_credit_card_chooser, 6);
  }

  public ActivityPaymentChooserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus the six views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityPaymentChooserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No local fields are tracked, so no LiveData is ever registered.
    super(bindingComponent, root, 0
        , (com.renretix.baseui.components.views.CustomPrimaryToolbar) bindings[1]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag the inflated root carried; setRootTag then ties this binding to the
    // root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Other variable ids return false, which tells the caller this layout does not hold them.
    if (BR.viewModel == variableId) {
      setViewModel((com.renretix.paymentui.businesslogic.viewmodels.PaymentChooserViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.renretix.paymentui.businesslogic.viewmodels.PaymentChooserViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered, so no field change is ever acted on.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the bits makes hasPendingBindings false until the next setter or invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
