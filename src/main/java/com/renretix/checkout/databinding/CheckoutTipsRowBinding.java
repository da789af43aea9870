/*
 * Declares the binding for checkout_tips_row and exposes its tipContainer LinearLayout. All
 * inflate overloads lead to ViewDataBinding.inflateInternal and all bind overloads to
 * ViewDataBinding.bind with this layout id. The short forms fill in
 * DataBindingUtil.getDefaultComponent(). A concrete subclass constructs the object and passes in
 * the container.
 */
package com.renretix.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.checkout.R;

/**
 * Binding for checkout_tips_row.
 */
public abstract class CheckoutTipsRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout tipContainer;

  /**
   * The container is set once here; CheckoutTipsRowBindingImpl passes 0 observable fields.
   */
  protected CheckoutTipsRowBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout tipContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipContainer = tipContainer;
  }

  @NonNull
  public static CheckoutTipsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutTipsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded as given; with attachToRoot true the new layout is added
    // to root.
    return ViewDataBinding.<CheckoutTipsRowBinding>inflateInternal(inflater, R.layout.checkout_tips_row, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutTipsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutTipsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CheckoutTipsRowBinding>inflateInternal(inflater, R.layout.checkout_tips_row, null, false, component);
  }

  public static CheckoutTipsRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutTipsRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view coming from checkout_tips_row, as the binding is resolved by that
    // id.
    return (CheckoutTipsRowBinding)bind(component, view, R.layout.checkout_tips_row);
  }
}
