/*
 * Typed handle for R.layout.validate_number_fragment_v1. codeComponent holds the binding of the
 * included four-digit layout, resendCodeBtn and text are plain TextViews, and mVm holds the
 * PhoneValidationViewModel variable. All inflate and bind overloads end in ViewDataBinding, which
 * builds the concrete binding and returns it as this type. setVm is implemented by the subclass,
 * which stores the model and schedules a rebind; getVm returns whatever was set last, null
 * included.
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
 * Typed access to the views of validate_number_fragment_v1 and its variables. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class ValidateNumberFragmentV1Binding extends ViewDataBinding {
  /**
   * The digit views are reached through this binding, as codeComponent.digit1 to digit4.
   */
  @NonNull
  public final com.renretix.useraccount.databinding.ComponentFourDigitCodeV1Binding codeComponent;

  @NonNull
  public final android.widget.TextView resendCodeBtn;

  @NonNull
  public final android.widget.TextView text;

  @Bindable
  protected com.renretix.useraccount.v1.delivery.phoneValidation.PhoneValidationViewModel mVm;

  /**
   * _localFieldCount counts the observed digit values, four for this layout.
   */
  protected ValidateNumberFragmentV1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      com.renretix.useraccount.databinding.ComponentFourDigitCodeV1Binding codeComponent,
      android.widget.TextView resendCodeBtn,
      android.widget.TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeComponent = codeComponent;
    this.resendCodeBtn = resendCodeBtn;
    this.text = text;
  }

  /**
   * A null vm is accepted. The digit values are then unregistered and the resend click does
   * nothing.
   */
  public abstract void setVm(@Nullable com.renretix.useraccount.v1.delivery.phoneValidation.PhoneValidationViewModel vm);

  @Nullable
  public com.renretix.useraccount.v1.delivery.phoneValidation.PhoneValidationViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ValidateNumberFragmentV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ValidateNumberFragmentV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated tree is added to root or only
    // given its layout parameters.
    return ViewDataBinding.<ValidateNumberFragmentV1Binding>inflateInternal(inflater, R.layout.validate_number_fragment_v1, root, attachToRoot, component);
  }

  @NonNull
  public static ValidateNumberFragmentV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ValidateNumberFragmentV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given; the caller attaches the returned root.
    return ViewDataBinding.<ValidateNumberFragmentV1Binding>inflateInternal(inflater, R.layout.validate_number_fragment_v1, null, false, component);
  }

  /**
   * view must be the root of an inflated validate_number_fragment_v1, tagged layout/validate_number_fragment_v1_0.
   */
  public static ValidateNumberFragmentV1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ValidateNumberFragmentV1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view being the root of this layout.
    return (ValidateNumberFragmentV1Binding)bind(component, view, R.layout.validate_number_fragment_v1);
  }
}
