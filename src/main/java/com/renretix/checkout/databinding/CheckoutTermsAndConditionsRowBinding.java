/*
 * Declares the binding for checkout_terms_and_conditions_row, giving direct access to its CheckBox
 * and TextView. The inflate overloads route to ViewDataBinding.inflateInternal and the bind
 * overloads to ViewDataBinding.bind, all with this layout's id. The short forms supply
 * DataBindingUtil.getDefaultComponent() as the component. Instances come from a concrete subclass,
 * which passes both views to the protected constructor.
 */
package com.renretix.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.checkout.R;

/**
 * Binding for checkout_terms_and_conditions_row.
 */
public abstract class CheckoutTermsAndConditionsRowBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView textView;

  /**
   * Both views are stored in final fields, so they stay fixed for the binding's life;
   * CheckoutTermsAndConditionsRowBindingImpl passes 0 as _localFieldCount.
   */
  protected CheckoutTermsAndConditionsRowBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkbox, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.textView = textView;
  }

  @NonNull
  public static CheckoutTermsAndConditionsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutTermsAndConditionsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout parameters and the
    // view is returned unattached.
    return ViewDataBinding.<CheckoutTermsAndConditionsRowBinding>inflateInternal(inflater, R.layout.checkout_terms_and_conditions_row, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutTermsAndConditionsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutTermsAndConditionsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CheckoutTermsAndConditionsRowBinding>inflateInternal(inflater, R.layout.checkout_terms_and_conditions_row, null, false, component);
  }

  public static CheckoutTermsAndConditionsRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutTermsAndConditionsRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts to this type, so view must come from checkout_terms_and_conditions_row.
    return (CheckoutTermsAndConditionsRowBinding)bind(component, view, R.layout.checkout_terms_and_conditions_row);
  }
}
