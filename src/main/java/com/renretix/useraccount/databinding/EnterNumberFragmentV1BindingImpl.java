/*
 * Keeps the enter-number screen in step with its PhoneValidationViewModel. The vm's three LiveData
 * values are registered as local fields 0 to 2; a change sets that field's bit through
 * onFieldChange and causes a rebind. executeBindings pushes only the values whose own bit is set,
 * or the vm bit 0x8, or the full-refresh bit 0x10. Listeners are attached only on a full refresh
 * and read mVm when they fire, so replacing the vm needs no new listeners.
 */
package com.renretix.useraccount.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renretix.useraccount.BR;
import com.renretix.useraccount.R;
import com.renretix.useraccount.v1.delivery.phoneValidation.ValidateNumberFragment;

/**
 * Binds the fragment's vm into the included components: the country prefix and the placeholder one-way, the phone
 * number two-way (ValidateNumberFragment's adapters for LabeledEditText's "text"), and the clicks of the country
 * selector and of the send buttons.
 */
public class EnterNumberFragmentV1BindingImpl extends EnterNumberFragmentV1Binding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    // There are four slots: 0 is the root LinearLayout and 1 to 3 are the roots of the included
    // layouts, which setIncludes places under slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"component_phone_number_v1", "component_buttons_whatsapp_v1", "component_buttons_sms_only_v1"}, new int[] {1, 2, 3}, new int[] {R.layout.component_phone_number_v1, R.layout.component_buttons_whatsapp_v1, R.layout.component_buttons_sms_only_v1});
    sViewsWithIds = null;
  }

  public EnterNumberFragmentV1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private EnterNumberFragmentV1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        , (com.renretix.useraccount.databinding.ComponentButtonsSmsOnlyV1Binding) bindings[3]
        , (com.renretix.useraccount.databinding.ComponentButtonsWhatsappV1Binding) bindings[2]
        , (com.renretix.useraccount.databinding.ComponentPhoneNumberV1Binding) bindings[1]);
    // Containing the included bindings routes their rebind requests through this binding, so one
    // executeBindings pass updates all of them.
    setContainedBinding(this.btnLayoutSmsOnly);
    setContainedBinding(this.btnLayoutWhatsapp);
    setContainedBinding(this.phoneComponent);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs. 0x10 alone means a full refresh, and every mask in
      // executeBindings includes it.
      mDirtyFlags = 0x10L;
    }
    btnLayoutSmsOnly.invalidateAll();
    btnLayoutWhatsapp.invalidateAll();
    phoneComponent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (btnLayoutSmsOnly.hasPendingBindings()) {
      return true;
    }
    if (btnLayoutWhatsapp.hasPendingBindings()) {
      return true;
    }
    if (phoneComponent.hasPendingBindings()) {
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
      // 0x8 is in each value mask, so the next pass pushes the prefix, number and hint from the
      // new vm. Listeners are not reattached.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Each included binding gets the same owner. This binding's LiveData registrations observe
    // only while an owner is set.
    super.setLifecycleOwner(lifecycleOwner);
    btnLayoutSmsOnly.setLifecycleOwner(lifecycleOwner);
    btnLayoutWhatsapp.setLifecycleOwner(lifecycleOwner);
    phoneComponent.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local fields 0..2 are countryPrefix, phoneNumber and phonePlaceholder; each marks its own flag.
    if (fieldId != BR._all) {
      return false;
    }
    synchronized (this) {
      // For example, a change to phoneNumber (field 1) ORs in 0x2, which only the 0x1a mask tests.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are read and cleared under the lock, so a change arriving during the pass is
      // kept for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final com.renretix.useraccount.v1.delivery.phoneValidation.PhoneValidationViewModel vm = mVm;
    androidx.lifecycle.MutableLiveData<String> prefix = vm == null ? null : vm.getCountryPrefix();
    androidx.lifecycle.MutableLiveData<String> number = vm == null ? null : vm.getPhoneNumber();
    androidx.lifecycle.MutableLiveData<String> placeholder = vm == null ? null : vm.getPhonePlaceholder();
    // Registering on every pass lets a new vm's LiveData replace the old ones; a null vm
    // unregisters all three.
    updateLiveDataRegistration(0, prefix);
    updateLiveDataRegistration(1, number);
    updateLiveDataRegistration(2, placeholder);
    // 0x19 combines the full refresh 0x10, the vm bit 0x8 and the prefix bit 0x1. A null prefix
    // LiveData sets the text to null.
    if ((dirtyFlags & 0x19L) != 0) {
      phoneComponent.phonePrefix.setText(prefix == null ? null : prefix.getValue());
    }
    // Skipped when the number LiveData or its value is null, so an empty model never overwrites
    // what the field shows.
    if ((dirtyFlags & 0x1aL) != 0 && number != null && number.getValue() != null) {
      phoneComponent.phoneNumber.setText(number.getValue());
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      phoneComponent.phoneNumber.getEditText().setHint(placeholder == null ? null : placeholder.getValue());
    }
    if ((dirtyFlags & 0x10L) != 0) {
      final com.renretix.baseui.components.views.edittext.LabeledEditText phoneField = phoneComponent.phoneNumber;
      // Each edit writes the field's text back into the vm's phoneNumber, completing the two-way
      // link.
      ValidateNumberFragment.setListener(phoneField, () -> {
        if (mVm != null) mVm.getPhoneNumber().setValue(ValidateNumberFragment.getText(phoneField));
      });
      phoneComponent.countrySelector.setOnClickListener(v -> { if (mVm != null) mVm.goToSelectCountry(); });
      // One listener serves both send-SMS buttons and passes false to sendSMS.
      View.OnClickListener sendSms = v -> { if (mVm != null) mVm.sendSMS(false); };
      btnLayoutSmsOnly.sendSmsOnlyBtn.setOnClickListener(sendSms);
      btnLayoutWhatsapp.sendSmsBtn.setOnClickListener(sendSms);
      btnLayoutWhatsapp.sendWhatsappBtn.setOnClickListener(v -> { if (mVm != null) mVm.sendWhatsApp(false); });
    }
    executeBindingsOn(btnLayoutSmsOnly);
    executeBindingsOn(btnLayoutWhatsapp);
    executeBindingsOn(phoneComponent);
  }
}
