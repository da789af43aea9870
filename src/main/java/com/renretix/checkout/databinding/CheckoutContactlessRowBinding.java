/*
 * Gives typed access to the checkout_contactless_row layout, whose one named view is a
 * LinearLayout. Static methods inflate the layout or bind an existing view. The overloads without
 * a component supply DataBindingUtil's default component and forward to the deprecated overloads,
 * which pass the layout resource to ViewDataBinding.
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
 * Binding for checkout_contactless_row.
 */
public abstract class CheckoutContactlessRowBinding extends ViewDataBinding {
  /**
   * Filled once by the subclass constructor from slot 1 of its bindings array.
   */
  @NonNull
  public final LinearLayout contactlessContainer;

  /**
   * Passes the binding component, root and local field count to the base before storing the
   * container reference.
   */
  protected CheckoutContactlessRowBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contactlessContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactlessContainer = contactlessContainer;
  }

  @NonNull
  public static CheckoutContactlessRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null. When it is not null and attachToRoot is true, the row is added to root as
    // a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutContactlessRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The base inflates checkout_contactless_row and returns the matching concrete binding.
    return ViewDataBinding.<CheckoutContactlessRowBinding>inflateInternal(inflater, R.layout.checkout_contactless_row, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutContactlessRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutContactlessRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to place the returned root.
    return ViewDataBinding.<CheckoutContactlessRowBinding>inflateInternal(inflater, R.layout.checkout_contactless_row, null, false, component);
  }

  public static CheckoutContactlessRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutContactlessRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The base looks up the binding for this layout on the view, and the cast narrows it to this
    // type.
    return (CheckoutContactlessRowBinding)bind(component, view, R.layout.checkout_contactless_row);
  }
}
