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

/**
 * The layout binds no expressions: the variables are held for the code that reads them back, and
 * executeBindings only clears the dirty flags.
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
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"component_phone_number_v1", "component_buttons_whatsapp_v1", "component_buttons_sms_only_v1"}, new int[] {1, 2, 3}, new int[] {R.layout.component_phone_number_v1, R.layout.component_buttons_whatsapp_v1, R.layout.component_buttons_sms_only_v1});
    sViewsWithIds = null;
  }

  public EnterNumberFragmentV1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private EnterNumberFragmentV1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.renretix.useraccount.databinding.ComponentButtonsSmsOnlyV1Binding) bindings[3]
        , (com.renretix.useraccount.databinding.ComponentButtonsWhatsappV1Binding) bindings[2]
        , (com.renretix.useraccount.databinding.ComponentPhoneNumberV1Binding) bindings[1]);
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
      mDirtyFlags = 0x2L;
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
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    btnLayoutSmsOnly.setLifecycleOwner(lifecycleOwner);
    btnLayoutWhatsapp.setLifecycleOwner(lifecycleOwner);
    phoneComponent.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(btnLayoutSmsOnly);
    executeBindingsOn(btnLayoutWhatsapp);
    executeBindingsOn(phoneComponent);
  }
}
