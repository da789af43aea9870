/*
 * Gives typed access to a switch row made of a title TextView, a description TextView and a
 * SwitchCompat. It also holds one bindable variable, viewModel, of type
 * CheckoutGenericSwitchViewModel. Callers obtain the binding by inflating
 * checkout_generic_switch_row or by binding an existing tree. They then hand it a view model
 * through setViewModel, which the concrete subclass implements. getViewModel returns whatever was
 * last stored, or null before any set. The component-free factory overloads use DataBindingUtil's
 * default component.
 */
package com.renretix.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.checkout.R;
import com.renretix.checkout.businesslogic.viewmodels.CheckoutGenericSwitchViewModel;

/**
 * Binding for checkout_generic_switch_row, with the variables viewModel.
 */
public abstract class CheckoutGenericSwitchRowBinding extends ViewDataBinding {
  /**
   * The TextView found by R.id.description, fixed at construction.
   */
  @NonNull
  public final TextView description;

  /**
   * The toggle widget found by R.id.genericSwitch.
   */
  @NonNull
  public final SwitchCompat genericSwitch;

  /**
   * The TextView found by R.id.title.
   */
  @NonNull
  public final TextView title;

  /**
   * Stores the value passed to setViewModel. It is null until the first call.
   */
  @Bindable
  protected CheckoutGenericSwitchViewModel mViewModel;

  /**
   * The three views arrive already resolved by the subclass, in the order description, switch,
   * title.
   */
  protected CheckoutGenericSwitchRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView description, SwitchCompat genericSwitch, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.genericSwitch = genericSwitch;
    this.title = title;
  }

  /**
   * Implementations must store the value in mViewModel and schedule a rebind, so that getViewModel
   * and the views stay in step.
   */
  public abstract void setViewModel(@Nullable CheckoutGenericSwitchViewModel viewModel);

  @Nullable
  public CheckoutGenericSwitchViewModel getViewModel() {
    // Returns exactly what setViewModel stored, with no copy and no default.
    return mViewModel;
  }

  @NonNull
  public static CheckoutGenericSwitchRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component and falls through to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutGenericSwitchRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root only lends layout parameters if attachToRoot is false. If it is true, the row is added
    // to root.
    return ViewDataBinding.<CheckoutGenericSwitchRowBinding>inflateInternal(inflater, R.layout.checkout_generic_switch_row, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutGenericSwitchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutGenericSwitchRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The row is inflated detached, with no parent layout parameters. Set its view model before or
    // after adding it to a container.
    return ViewDataBinding.<CheckoutGenericSwitchRowBinding>inflateInternal(inflater, R.layout.checkout_generic_switch_row, null, false, component);
  }

  public static CheckoutGenericSwitchRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutGenericSwitchRowBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a checkout_generic_switch_row tree for the cast to hold.
    return (CheckoutGenericSwitchRowBinding)bind(component, view, R.layout.checkout_generic_switch_row);
  }
}
