/*
 * Binds the checkout_dynamic_button layout, exposing its Button as a typed field. Static inflate
 * methods build the layout, and bind methods wrap a view inflated elsewhere. The overloads without
 * a component fill in DataBindingUtil's default component and forward to the deprecated overloads,
 * which pass the layout resource to ViewDataBinding.
 */
package com.renretix.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.checkout.R;

/**
 * Binding for checkout_dynamic_button.
 */
public abstract class CheckoutDynamicButtonBinding extends ViewDataBinding {
  /**
   * Set once from slot 1 of the subclass's bindings array; the annotation marks it as not null.
   */
  @NonNull
  public final Button dynamicButtonAccept;

  /**
   * Forwards the component, root and field count to the base before keeping the button reference.
   */
  protected CheckoutDynamicButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, Button dynamicButtonAccept) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicButtonAccept = dynamicButtonAccept;
  }

  @NonNull
  public static CheckoutDynamicButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null. Only a non-null root with attachToRoot true receives the button as a
    // child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutDynamicButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The base inflates checkout_dynamic_button and returns the concrete binding.
    return ViewDataBinding.<CheckoutDynamicButtonBinding>inflateInternal(inflater, R.layout.checkout_dynamic_button, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutDynamicButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutDynamicButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the returned root carries no parent layout parameters.
    return ViewDataBinding.<CheckoutDynamicButtonBinding>inflateInternal(inflater, R.layout.checkout_dynamic_button, null, false, component);
  }

  public static CheckoutDynamicButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutDynamicButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The base resolves this layout's binding on the view, and the cast gives it this type.
    return (CheckoutDynamicButtonBinding)bind(component, view, R.layout.checkout_dynamic_button);
  }
}
