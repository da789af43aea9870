/*
 * Declares the three text fields of the to_generate_order_item layout and the static inflate and
 * bind factories that produce its binding. The short overloads pass DataBindingUtil's default
 * component to the component-taking forms, which give the layout id to ViewDataBinding so it
 * builds the concrete subclass with the mapped views.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.R;

/**
 * Binding for R.layout.to_generate_order_item: one final field for each view of the layout that has an id.
 */
public abstract class ToGenerateOrderItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView orderDatePrice;

  @NonNull
  public final TextView restaurantName;

  @NonNull
  public final TextView toGenerateCountDate;

  /**
   * Only the subclass calls this, with views already located by mapping; the fields are set once.
   */
  protected ToGenerateOrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView orderDatePrice,
      TextView restaurantName,
      TextView toGenerateCountDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderDatePrice = orderDatePrice;
    this.restaurantName = restaurantName;
    this.toGenerateCountDate = toGenerateCountDate;
  }

  @NonNull
  public static ToGenerateOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the global default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToGenerateOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The view is attached to root only when attachToRoot is true and root is not null.
    return ViewDataBinding.<ToGenerateOrderItemBinding>inflateInternal(inflater, R.layout.to_generate_order_item, root, attachToRoot, component);
  }

  @NonNull
  public static ToGenerateOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The row comes back detached, so the caller must add it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToGenerateOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the root view gets no layout params from a parent.
    return ViewDataBinding.<ToGenerateOrderItemBinding>inflateInternal(inflater, R.layout.to_generate_order_item, null, false, component);
  }

  public static ToGenerateOrderItemBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from to_generate_order_item and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static ToGenerateOrderItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToGenerateOrderItemBinding)bind(component, view, R.layout.to_generate_order_item);
  }
}
