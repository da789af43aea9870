/*
 * Binds the review tip widget layout to a TipRiderReviewViewModel. Three dirty bits drive
 * executeBindings: 0x1 when the view model is replaced, 0x2 for a full rebind from invalidateAll,
 * and 0x4 when the observed label LiveData reports a change through onFieldChange. The pass clears
 * the bits under the lock, sets the custom option's click listener only on 0x2, and reads the
 * label again on any of them.
 */
package com.renretix.tips.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.tips.BR;
import com.renretix.tips.R;

/**
 * The layout binds two expressions on the custom option: its click (the view model's onCustomTipSelected)
 * and its text (the view model's customTipLabel, observed while the binding has a lifecycle owner); the
 * variables are held for the code that reads them back.
 */
public class TipsReviewWidgetBindingImpl extends TipsReviewWidgetBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toggle_group, 1);
    sViewsWithIds.put(R.id.tip_checkout_option_1, 2);
    sViewsWithIds.put(R.id.tip_checkout_option_2, 3);
    sViewsWithIds.put(R.id.tip_checkout_option_3, 4);
    sViewsWithIds.put(R.id.tip_checkout_option_custom, 5);
  }

  public TipsReviewWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private TipsReviewWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count of 1 reserves local field slot 0 for the label LiveData, the only observed value;
    // the views go in this base constructor's order, which puts the root layout last.
    super(bindingComponent, root, 1
        , (com.renretix.tips.view.customviews.TipSelectionButton) bindings[2]
        , (com.renretix.tips.view.customviews.TipSelectionButton) bindings[3]
        , (com.renretix.tips.view.customviews.TipSelectionButton) bindings[4]
        , (com.renretix.tips.view.customviews.TipSelectionButton) bindings[5]
        , (android.widget.RadioGroup) bindings[1]
        , (android.widget.LinearLayout) bindings[0]);
    this.widgetLayout.setTag(null);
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
    if (BR.viewModel == variableId) {
      setViewModel((com.renretix.tips.businesslogic.viewmodels.TipRiderReviewViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.renretix.tips.businesslogic.viewmodels.TipRiderReviewViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // field 0: viewModel.customTipLabel
    if (localFieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // android:onClick="@{() -> viewModel.onCustomTipSelected()}" on the custom option
      this.tipCheckoutOptionCustom.setOnClickListener(v -> {
        if (mViewModel != null) mViewModel.onCustomTipSelected();
      });
    }
    // Mask 0x7 covers all three bits: a new view model (0x1) must move the observer to its
    // LiveData, while a full rebind (0x2) and a label change (0x4) must read the value again.
    // Example: setViewModel yields 0x1, which skips the listener block but enters this one.
    if ((dirtyFlags & 0x7L) != 0) {
      // android:text="@{viewModel.customTipLabel}" on the custom option
      androidx.lifecycle.LiveData<java.lang.String> viewModelCustomTipLabel =
          mViewModel != null ? mViewModel.getCustomTipLabel() : null;
      // Registers slot 0 on the current LiveData, dropping the old observer when the view model
      // changed; with no view model it passes null and observes nothing.
      updateLiveDataRegistration(0, viewModelCustomTipLabel);
      java.lang.String viewModelCustomTipLabelGetValue =
          viewModelCustomTipLabel != null ? viewModelCustomTipLabel.getValue() : null;
      // A null label, or no view model, leaves the custom option's current text untouched instead
      // of clearing it.
      if (viewModelCustomTipLabelGetValue != null) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipCheckoutOptionCustom, viewModelCustomTipLabelGetValue);
      }
    }
  }
}
