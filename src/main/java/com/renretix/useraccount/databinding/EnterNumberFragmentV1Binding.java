/*
 * Typed handle for R.layout.enter_number_fragment_v1. Three fields hold the bindings of the
 * included phone-number, WhatsApp-button and SMS-only-button layouts, and mVm holds the
 * PhoneValidationViewModel variable. Callers reach included views through those fields, for
 * example phoneComponent.phoneNumber. setVm is left to the subclass, which stores the model, marks
 * it dirty and schedules a rebind; getVm returns what was last set, possibly null.
 */
package com.renretix.useraccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.useraccount.R;

/**
 * Typed access to the views of enter_number_fragment_v1 and its variables. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class EnterNumberFragmentV1Binding extends ViewDataBinding {
  /**
   * These are included bindings, not views. Each owns its own dirty state and is rebound from this
   * binding's executeBindings.
   */
  @NonNull
  public final com.renretix.useraccount.databinding.ComponentButtonsSmsOnlyV1Binding btnLayoutSmsOnly;

  @NonNull
  public final com.renretix.useraccount.databinding.ComponentButtonsWhatsappV1Binding btnLayoutWhatsapp;

  @NonNull
  public final com.renretix.useraccount.databinding.ComponentPhoneNumberV1Binding phoneComponent;

  @Bindable
  protected com.renretix.useraccount.v1.delivery.phoneValidation.PhoneValidationViewModel mVm;

  /**
   * _localFieldCount counts the LiveData values the subclass observes, three for this layout.
   */
  protected EnterNumberFragmentV1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      com.renretix.useraccount.databinding.ComponentButtonsSmsOnlyV1Binding btnLayoutSmsOnly,
      com.renretix.useraccount.databinding.ComponentButtonsWhatsappV1Binding btnLayoutWhatsapp,
      com.renretix.useraccount.databinding.ComponentPhoneNumberV1Binding phoneComponent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLayoutSmsOnly = btnLayoutSmsOnly;
    this.btnLayoutWhatsapp = btnLayoutWhatsapp;
    this.phoneComponent = phoneComponent;
  }

  /**
   * Implementations store vm even when it is null. A null vm leaves the observed values
   * unregistered and makes the click handlers do nothing.
   */
  public abstract void setVm(@Nullable com.renretix.useraccount.v1.delivery.phoneValidation.PhoneValidationViewModel vm);

  @Nullable
  public com.renretix.useraccount.v1.delivery.phoneValidation.PhoneValidationViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static EnterNumberFragmentV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EnterNumberFragmentV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated tree is added to root or only
    // given its layout parameters.
    return ViewDataBinding.<EnterNumberFragmentV1Binding>inflateInternal(inflater, R.layout.enter_number_fragment_v1, root, attachToRoot, component);
  }

  @NonNull
  public static EnterNumberFragmentV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EnterNumberFragmentV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent; the caller must attach the result.
    return ViewDataBinding.<EnterNumberFragmentV1Binding>inflateInternal(inflater, R.layout.enter_number_fragment_v1, null, false, component);
  }

  /**
   * view must be the root of an inflated enter_number_fragment_v1, tagged layout/enter_number_fragment_v1_0.
   */
  public static EnterNumberFragmentV1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EnterNumberFragmentV1Binding bind(@NonNull View view, @Nullable Object component) {
    return (EnterNumberFragmentV1Binding)bind(component, view, R.layout.enter_number_fragment_v1);
  }
}
