/*
 * Keeps a bit set of what changed since the last pass and redraws only the parts of the continue
 * button that depend on it. Setters and LiveData callbacks OR bits into mDirtyFlags under the
 * object's lock and request a rebind. executeBindings takes and clears the set in one locked step,
 * then runs each block whose mask meets it.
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
 * Binds the continue button to the view model: shown by viewModel.confirmLayoutVisibility, enabled
 * by viewModel.formIsValidated, and its click calls viewModel.onButtonClicked(). The LiveData are
 * observed while a lifecycle owner is set.
 */
public class ActivityCardFormUiBindingImpl extends ActivityCardFormUiBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.Button mboundView3;

  /**
   * Bits: 0x1 confirmLayoutVisibility, 0x2 formIsValidated, 0x4 a new view model, 0x8 a full
   * rebind. The constructor's invalidateAll replaces the -1 start with 0x8.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.customPrimaryToolbar, 1);
    sViewsWithIds.put(R.id.cardFormContainer, 2);
    sViewsWithIds.put(R.id.card_form_continue_button, 3);
  }

  public ActivityCardFormUiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus the three views with ids, which mapBindings fills at the positions
    // sViewsWithIds gives.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityCardFormUiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (android.widget.FrameLayout) bindings[2]
        , (com.renretix.baseui.components.views.CustomPrimaryToolbar) bindings[1]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.Button) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 alone is enough: it is in every mask executeBindings tests, so the next pass redraws
      // everything.
      mDirtyFlags = 0x8L;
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
      setViewModel((com.renretix.paymentui.cardform.viewmodel.CardContainerViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.renretix.paymentui.cardform.viewmodel.CardContainerViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // 0x4 is likewise in all three masks, since each block reads the view model.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local fields 0 and 1 are confirmLayoutVisibility and formIsValidated; each marks its own flag.
    if (fieldId != BR._all) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final com.renretix.paymentui.cardform.viewmodel.CardContainerViewModel viewModel = mViewModel;
    // 0xd is 0x1, 0x4 and 0x8. A formIsValidated change sets only 0x2, so this block is skipped
    // and only the enabled block below runs.
    if ((dirtyFlags & 0xdL) != 0) {
      androidx.lifecycle.MutableLiveData<Integer> visibility = viewModel != null ? viewModel.getConfirmLayoutVisibility() : null;
      // Moves the observer from the previous LiveData to this one, or drops it on null, so updates
      // from a replaced view model no longer reach the button.
      updateLiveDataRegistration(0, visibility);
      Integer value = visibility != null ? visibility.getValue() : null;
      // With no view model or no value yet, the button is hidden.
      this.mboundView3.setVisibility(value != null ? value : android.view.View.GONE);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      androidx.lifecycle.MutableLiveData<Boolean> validated = viewModel != null ? viewModel.getFormIsValidated() : null;
      updateLiveDataRegistration(1, validated);
      Boolean value = validated != null ? validated.getValue() : null;
      // A null value counts as false, which leaves the button disabled.
      this.mboundView3.setEnabled(Boolean.TRUE.equals(value));
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // The lambda captures this pass's view model; mask 0xc redoes it only when the view model
      // changes or everything is rebound.
      this.mboundView3.setOnClickListener(viewModel == null ? null : v -> viewModel.onButtonClicked());
    }
  }
}
