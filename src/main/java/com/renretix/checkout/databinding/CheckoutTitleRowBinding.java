/*
 * Declares the binding for checkout_title_row and exposes its title TextView. The inflate
 * overloads resolve through ViewDataBinding.inflateInternal and the bind overloads through
 * ViewDataBinding.bind, always with this layout id. When no component is passed,
 * DataBindingUtil.getDefaultComponent() is used. A concrete subclass locates the TextView and
 * passes it to the protected constructor.
 */
package com.renretix.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.checkout.R;

/**
 * Binding for checkout_title_row.
 */
public abstract class CheckoutTitleRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * title is final and non-null, assigned once after the base class is set up.
   */
  protected CheckoutTitleRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static CheckoutTitleRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutTitleRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckoutTitleRowBinding>inflateInternal(inflater, R.layout.checkout_title_row, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutTitleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutTitleRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attachment: the caller receives a detached view to place itself.
    return ViewDataBinding.<CheckoutTitleRowBinding>inflateInternal(inflater, R.layout.checkout_title_row, null, false, component);
  }

  public static CheckoutTitleRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutTitleRowBinding bind(@NonNull View view, @Nullable Object component) {
    // bind only succeeds for a view from checkout_title_row, since the lookup is by that layout
    // id.
    return (CheckoutTitleRowBinding)bind(component, view, R.layout.checkout_title_row);
  }
}
