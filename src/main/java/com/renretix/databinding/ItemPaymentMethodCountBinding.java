/*
 * Declares the container view and the count string variable for
 * R.layout.item_payment_method_count, plus static inflate and bind helpers that go through
 * ViewDataBinding with that layout. The text view showing the count has no id, so there is no
 * public field for it, and only ItemPaymentMethodCountBindingImpl reaches it. setCount is abstract
 * so that subclass can flag the count dirty and rebind when the value is stored.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.R;

/**
 * Holds the views with an id in the item_payment_method_count layout and its variables.
 */
public abstract class ItemPaymentMethodCountBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout container;

  /**
   * null until setCount is called; getCount returns whatever was last set, null included.
   */
  @Bindable
  protected java.lang.String mCount;

  /**
   * The container comes from slot 0 of the subclass's mapped array.
   */
  protected ItemPaymentMethodCountBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /**
   * Callers can use this or setVariable with BR.count; both end in the same write.
   */
  public abstract void setCount(@Nullable java.lang.String count);

  @Nullable
  public java.lang.String getCount() {
    return mCount;
  }

  @NonNull
  public static ItemPaymentMethodCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component for callers that have none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPaymentMethodCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPaymentMethodCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout params and receives the view only when attachToRoot is true.
    return ViewDataBinding.<ItemPaymentMethodCountBinding>inflateInternal(inflater, R.layout.item_payment_method_count, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPaymentMethodCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the item comes back detached.
    return ViewDataBinding.<ItemPaymentMethodCountBinding>inflateInternal(inflater, R.layout.item_payment_method_count, null, false, component);
  }

  public static ItemPaymentMethodCountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaymentMethodCountBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks the binding up by layout id, so the view must come from this layout for
    // the cast to succeed.
    return (ItemPaymentMethodCountBinding)bind(component, view, R.layout.item_payment_method_count);
  }
}
