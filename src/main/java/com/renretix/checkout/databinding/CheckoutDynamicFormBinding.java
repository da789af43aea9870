/*
 * Gives typed access to the checkout_dynamic_form screen. Its fields are a LinearLayout container,
 * a CoordinatorLayout, a CustomPrimaryToolbar, and a nested binding for the included no-internet
 * view. Callers obtain the binding by inflating the layout or by binding an existing tree. Both
 * routes pass R.layout.checkout_dynamic_form to ViewDataBinding, which chooses the concrete class
 * and fills these fields. Unlike the other fields, noInternetView is a binding object, so its
 * widgets are reached through it. The component-free overloads use DataBindingUtil's default
 * component.
 */
package com.renretix.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.baseui.components.views.CustomPrimaryToolbar;
import com.renretix.checkout.R;

/**
 * Binding for checkout_dynamic_form.
 */
public abstract class CheckoutDynamicFormBinding extends ViewDataBinding {
  /**
   * The LinearLayout found by R.id.billingContainer. It is fixed for the life of the binding.
   */
  @NonNull
  public final LinearLayout billingContainer;

  /**
   * The CoordinatorLayout found by R.id.billingCoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout billingCoordinatorLayout;

  /**
   * The shared toolbar view from the baseui module, found by R.id.customPrimaryToolbar.
   */
  @NonNull
  public final CustomPrimaryToolbar customPrimaryToolbar;

  /**
   * This is a binding, not a View. Use noInternetView.getRoot() for the view itself, or its own
   * fields for its widgets.
   */
  @NonNull
  public final CheckoutNoInternetViewBinding noInternetView;

  /**
   * The subclass resolves all four references and passes them in. The included binding comes
   * already constructed.
   */
  protected CheckoutDynamicFormBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout billingContainer, CoordinatorLayout billingCoordinatorLayout, CustomPrimaryToolbar customPrimaryToolbar, CheckoutNoInternetViewBinding noInternetView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billingContainer = billingContainer;
    this.billingCoordinatorLayout = billingCoordinatorLayout;
    this.customPrimaryToolbar = customPrimaryToolbar;
    this.noInternetView = noInternetView;
  }

  @NonNull
  public static CheckoutDynamicFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutDynamicFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root only provides layout parameters unless attachToRoot is true, in which case the inflated
    // tree is added to it.
    return ViewDataBinding.<CheckoutDynamicFormBinding>inflateInternal(inflater, R.layout.checkout_dynamic_form, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutDynamicFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutDynamicFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller decides where the returned root
    // goes.
    return ViewDataBinding.<CheckoutDynamicFormBinding>inflateInternal(inflater, R.layout.checkout_dynamic_form, null, false, component);
  }

  public static CheckoutDynamicFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutDynamicFormBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a checkout_dynamic_form tree, because this layout id selects the
    // binding that the cast expects.
    return (CheckoutDynamicFormBinding)bind(component, view, R.layout.checkout_dynamic_form);
  }
}
