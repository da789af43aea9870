/*
 * Keeps the code-entry screen in step with its PhoneValidationViewModel. The vm's four digit
 * LiveData values are registered as local fields 0 to 3, so a change sets bit 1<<i and triggers a
 * rebind; setVm sets 0x10 and invalidateAll sets 0x20. executeBindings walks the four digit views
 * by index and pushes a digit when its own bit or either of those two bits is set. Edit and click
 * listeners are attached only on a full refresh and read mVm when they fire, so a later setVm
 * needs no new listeners.
 */
package com.renretix.useraccount.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.renretix.baseui.components.views.edittext.LabeledEditText;
import com.renretix.useraccount.BR;
import com.renretix.useraccount.R;
import com.renretix.useraccount.v1.delivery.phoneValidation.PhoneValidationViewModel;
import com.renretix.useraccount.v1.delivery.phoneValidation.ValidateNumberFragment;

/**
 * Binds the four digits of the included code component two-way with the vm's digits (ValidateNumberFragment's
 * adapters for LabeledEditText's "text"; the fragment validates once all four are in) and the resend click.
 */
public class ValidateNumberFragmentV1BindingImpl extends ValidateNumberFragmentV1Binding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    // There are four slots: root 0, text 1, the included code layout's root 2 and the resend
    // button 3. The include sits under slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"component_four_digit_code_v1"}, new int[] {2}, new int[] {R.layout.component_four_digit_code_v1});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text, 1);
    sViewsWithIds.put(R.id.resend_code_btn, 3);
  }

  public ValidateNumberFragmentV1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ValidateNumberFragmentV1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 4
        , (com.renretix.useraccount.databinding.ComponentFourDigitCodeV1Binding) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]);
    // Containing the code binding routes its rebind requests through this binding.
    setContainedBinding(this.codeComponent);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x20 alone means a full refresh; both the per-digit mask and the listener checks include
      // it.
      mDirtyFlags = 0x20L;
    }
    codeComponent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (codeComponent.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.vm == variableId) {
      setVm((com.renretix.useraccount.v1.delivery.phoneValidation.PhoneValidationViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.renretix.useraccount.v1.delivery.phoneValidation.PhoneValidationViewModel vm) {
    this.mVm = vm;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    codeComponent.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local fields 0..3 are firstDigit..fourthDigit; each marks its own flag.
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
    final PhoneValidationViewModel vm = mVm;
    // Index i ties together the view, the LiveData slot and the dirty bit, so fields must stay in
    // the order that digit(vm, i) returns.
    LabeledEditText[] fields = {codeComponent.digit1, codeComponent.digit2, codeComponent.digit3, codeComponent.digit4};
    for (int i = 0; i < fields.length; i++) {
      MutableLiveData<String> digit = vm == null ? null : digit(vm, i);
      // Registering on each pass swaps in a new vm's LiveData; with a null vm the slot is
      // unregistered.
      updateLiveDataRegistration(i, digit);
      // For example, for i = 2 the mask is 0x34. The third field then updates on a full refresh, a
      // vm change, or a change of the third digit; null values leave the field as typed.
      if ((dirtyFlags & (0x30L | 1L << i)) != 0 && digit != null && digit.getValue() != null) {
        fields[i].setText(digit.getValue());
      }
      if ((dirtyFlags & 0x20L) != 0) {
        final LabeledEditText field = fields[i];
        // index is copied into a final local because the lambda cannot capture the changing loop
        // variable.
        final int index = i;
        ValidateNumberFragment.setListener(field, () -> {
          // Looks up the digit through the current mVm at edit time, then stores the field's text
          // there.
          if (mVm != null) digit(mVm, index).setValue(ValidateNumberFragment.getText(field));
        });
      }
    }
    if ((dirtyFlags & 0x20L) != 0) {
      resendCodeBtn.setOnClickListener(v -> { if (mVm != null) mVm.resend(); });
    }
    // The included binding runs after its views have been written.
    executeBindingsOn(codeComponent);
  }

  /**
   * Maps an index to a digit LiveData; any index other than 0, 1 or 2 yields the fourth digit.
   */
  private static MutableLiveData<String> digit(PhoneValidationViewModel vm, int index) {
    switch (index) {
      case 0: return vm.getFirstDigit();
      case 1: return vm.getSecondDigit();
      case 2: return vm.getThirdDigit();
      default: return vm.getFourthDigit();
    }
  }
}
