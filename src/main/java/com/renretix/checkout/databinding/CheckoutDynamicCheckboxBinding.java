/*
 * Gives typed access to the one checkbox in the checkout_dynamic_checkbox layout, plus the static
 * ways to obtain such a binding. A caller either inflates the layout, which creates the views and
 * the binding together, or binds a view tree that already exists. Both routes go through
 * ViewDataBinding with R.layout.checkout_dynamic_checkbox, and that layout id decides which
 * concrete binding is built. The overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent(). The deprecated overloads let the caller pass a component
 * instead.
 */
package com.renretix.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.checkout.R;

/**
 * Binding for checkout_dynamic_checkbox.
 */
public abstract class CheckoutDynamicCheckboxBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor, so it points at the same CheckBox for the life of the
   * binding.
   */
  @NonNull
  public final CheckBox checkboxBillingDynamic;

  /**
   * The subclass locates the checkbox and hands it in, so this class never searches the view tree
   * itself.
   */
  protected CheckoutDynamicCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkboxBillingDynamic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxBillingDynamic = checkboxBillingDynamic;
  }

  @NonNull
  public static CheckoutDynamicCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload, with the default component taking the place of an
    // explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutDynamicCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout parameters and the new tree stays
    // detached. If it is true, the tree is added to root.
    return ViewDataBinding.<CheckoutDynamicCheckboxBinding>inflateInternal(inflater, R.layout.checkout_dynamic_checkbox, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutDynamicCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutDynamicCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the new root is not attached anywhere and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<CheckoutDynamicCheckboxBinding>inflateInternal(inflater, R.layout.checkout_dynamic_checkbox, null, false, component);
  }

  public static CheckoutDynamicCheckboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutDynamicCheckboxBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of a checkout_dynamic_checkbox tree, because the layout id given
    // here selects the binding that is built and cast.
    return (CheckoutDynamicCheckboxBinding)bind(component, view, R.layout.checkout_dynamic_checkbox);
  }
}
