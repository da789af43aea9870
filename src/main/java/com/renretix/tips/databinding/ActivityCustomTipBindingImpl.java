/*
 * Ties the accept button of activity_custom_tip to CustomTipViewModel. setViewModel, onFieldChange
 * and invalidateAll each set a bit in mDirtyFlags and queue a rebind; executeBindings later takes
 * and clears those bits and refreshes only what they cover. acceptedValue is observed as local
 * field 0, so its updates return through onFieldChange and change the button's enabled state.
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
 * The accept button is bound: enabled while the typed amount is accepted (viewModel.acceptedValue, local field 0),
 * and its click accepts it (viewModel.onAcceptAction()). The other variables are held for the code that reads them.
 */
public class ActivityCustomTipBindingImpl extends ActivityCustomTipBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.custom_primary_toolbar, 1);
    sViewsWithIds.put(R.id.amount_edit_text, 2);
  }

  public ActivityCustomTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are four slots: 0 content, 1 toolbar, 2 amount field, 3 accept button. The root and
    // the button are found by their binding tags rather than through this id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityCustomTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[3]
        , (com.renretix.baseui.components.views.edittext.LabeledEditText) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (com.renretix.baseui.components.views.CustomPrimaryToolbar) bindings[1]);
    this.acceptButton.setTag(null);
    this.content.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 lies inside both masks in executeBindings, so the first pass sets both the enabled
      // state and the click listener.
      mDirtyFlags = 0x4L;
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
      setViewModel((com.renretix.tips.businesslogic.viewmodels.CustomTipViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.renretix.tips.businesslogic.viewmodels.CustomTipViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Bit 0x2 falls only inside the 0x7 mask. The next pass rereads acceptedValue from the new
      // view model but keeps the existing click listener, which looks up mViewModel at click time.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a whole-value change of slot 0 sets bit 0x1. Returning true makes the library queue a
    // rebind.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are copied and cleared under the lock, so a change arriving mid-pass sets fresh
      // bits and leads to another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.renretix.tips.businesslogic.viewmodels.CustomTipViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAcceptedValue = null;
    // Example: a missing view model or a null value unboxes to false and disables the button,
    // while a value of true enables it.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.acceptedValue
        viewModelAcceptedValue = viewModel.getAcceptedValue();
      }
      // This is called even with null, which drops any observer on a former view model's LiveData.
      // Updates only arrive once a LifecycleOwner is set on the binding.
      updateLiveDataRegistration(0, viewModelAcceptedValue);
      // android:enabled="@{viewModel.acceptedValue}"
      this.acceptButton.setEnabled(ViewDataBinding.safeUnbox(viewModelAcceptedValue != null ? viewModelAcceptedValue.getValue() : null));
    }
    // The click listener is set only on invalidate-all. With no view model at click time, the
    // click is ignored.
    if ((dirtyFlags & 0x4L) != 0) {
      // android:onClick="@{() -> viewModel.onAcceptAction()}"
      this.acceptButton.setOnClickListener(v -> {
        if (mViewModel != null) mViewModel.onAcceptAction();
      });
    }
  }
  // flag 0 (0x1L): viewModel.acceptedValue, flag 1 (0x2L): viewModel, flag 2 (0x4L): invalidate all
}
