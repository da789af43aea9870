/*
 * Drives the card form's continue button from two LiveData values and a click handler. Four dirty
 * bits, listed in the flag mapping at the end, record what changed. LiveData notifications arrive
 * through onFieldChange, setViewModel sets its own bit, and invalidateAll sets the full-rebind
 * bit. executeBindings takes and clears the flags under the lock. It then re-runs each of its
 * three blocks only when a bit that block depends on is set, and registers observers on the
 * LiveData as it reads them.
 */
package com.renretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import com.renretix.BR;
import com.renretix.R;
import com.renretix.checkout.cardform.viewmodel.CardContainerViewModel;

/**
 * Binds the card form's screen to its view model: the continue button is shown by
 * viewModel.confirmLayoutVisibility, enabled by viewModel.formIsValidated and calls
 * viewModel.onButtonClicked(). The two LiveData are observed while a lifecycle owner is set.
 */
public class ActivityCardFormBindingImpl extends ActivityCardFormBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers: button 1, toolbar 2, container 3. cardFormContainer gets a slot but no field.
    sViewsWithIds.put(R.id.customPrimaryToolbar, 2);
    sViewsWithIds.put(R.id.cardFormContainer, 3);
    sViewsWithIds.put(R.id.card_form_continue_button, 1);
  }
  // The layout root, which has no field of its own.
  @NonNull
  private final View mboundView0;

  public ActivityCardFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root, the button, the toolbar and the card form container.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityCardFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: confirmLayoutVisibility (0) and formIsValidated (1).
    super(bindingComponent, root, 2
      , (com.renretix.baseui.components.views.CustomPrimaryToolbar) bindings[2]
      , (android.widget.Button) bindings[1]
      );
    // The button was found by its binding tag, which is cleared once it is mapped, as the root's
    // is below.
    this.cardFormContinueButton.setTag(null);
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-rebind bit. Every block's mask includes it, so all three blocks re-run.
        mDirtyFlags = 0x8L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((CardContainerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CardContainerViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 0x4 is in all three masks, so a new model re-reads both LiveData values and replaces
      // the click handler.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the visibility LiveData and 1 is the validation LiveData, as registered in
    // executeBindings. Returning true makes the base class request a rebind.
    if (localFieldId == 0 || localFieldId == 1) {
      synchronized(this) {
        // Example: a new formIsValidated value arrives as localFieldId 1 and sets 0x2. Only the
        // 0xe mask contains that bit, so only setEnabled runs in the next pass.
        mDirtyFlags |= (localFieldId == 0 ? 0x1L : 0x2L);
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final CardContainerViewModel viewModel = mViewModel;
    // 0xd combines 0x1, 0x4 and 0x8: a visibility change, a new model or a full rebind.
    if ((dirtyFlags & 0xdL) != 0) {
      MutableLiveData<Integer> visibility = viewModel != null ? viewModel.getConfirmLayoutVisibility() : null;
      // Registering null removes any observer left on a previous model's LiveData.
      updateLiveDataRegistration(0, visibility);
      Integer value = visibility != null ? visibility.getValue() : null;
      // A null model, LiveData or value hides the button with GONE.
      this.cardFormContinueButton.setVisibility(value != null ? value : View.GONE);
    }
    // 0xe combines 0x2, 0x4 and 0x8: a validation change, a new model or a full rebind.
    if ((dirtyFlags & 0xeL) != 0) {
      MutableLiveData<Boolean> validated = viewModel != null ? viewModel.getFormIsValidated() : null;
      updateLiveDataRegistration(1, validated);
      Boolean value = validated != null ? validated.getValue() : null;
      // Any value other than TRUE, including null, leaves the button disabled.
      this.cardFormContinueButton.setEnabled(Boolean.TRUE.equals(value));
    }
    // 0xc combines 0x4 and 0x8, so the handler changes only with the model, not with either
    // LiveData.
    if ((dirtyFlags & 0xcL) != 0) {
      // The lambda captures the final local copy, so clicks keep reaching that model until a later
      // pass installs a new handler.
      this.cardFormContinueButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onButtonClicked());
    }
  }
  /**
   * Starts with every bit set so hasPendingBindings is true before the first pass. Only the four
   * bits mapped below are read.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.confirmLayoutVisibility
      flag 1 (0x2L): viewModel.formIsValidated
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
