/*
 * Gives callers a typed handle on the item_payment_method_icon layout: its root LinearLayout plus
 * two bindable values, an image URL string and an int placeholder, which a subclass turns into
 * view updates. Every static inflate and bind entry point ends in ViewDataBinding.inflateInternal
 * or the framework bind with R.layout.item_payment_method_icon. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). Getters read the protected fields directly, while
 * the setters are abstract so the subclass can also mark dirty bits and ask for a rebind.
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
 * Holds the views with an id in the item_payment_method_icon layout and its variables.
 */
public abstract class ItemPaymentMethodIconBinding extends ViewDataBinding {
  /**
   * Root view of the layout, taken from slot 0 of the mapped views.
   */
  @NonNull
  public final android.widget.LinearLayout container;

  @Bindable
  protected java.lang.String mNetworkImage;

  /**
   * A primitive, so it reads 0 until setPlaceHolder runs.
   */
  @Bindable
  protected int mPlaceHolder;

  /**
   * The subclass passes 0 for _localFieldCount, as no observable fields are tracked.
   */
  protected ItemPaymentMethodIconBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /**
   * Abstract so the subclass can record a dirty bit and schedule a rebind along with storing the
   * value.
   */
  public abstract void setNetworkImage(@Nullable java.lang.String networkImage);

  @Nullable
  public java.lang.String getNetworkImage() {
    return mNetworkImage;
  }

  public abstract void setPlaceHolder(int placeHolder);

  public int getPlaceHolder() {
    return mPlaceHolder;
  }

  /**
   * attachToRoot has LayoutInflater's meaning: true adds the new view to root.
   */
  @NonNull
  public static ItemPaymentMethodIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ItemPaymentMethodIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPaymentMethodIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPaymentMethodIconBinding>inflateInternal(inflater, R.layout.item_payment_method_icon, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with root null and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ItemPaymentMethodIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPaymentMethodIconBinding>inflateInternal(inflater, R.layout.item_payment_method_icon, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout instead of inflating a new one.
   */
  public static ItemPaymentMethodIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaymentMethodIconBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPaymentMethodIconBinding)bind(component, view, R.layout.item_payment_method_icon);
  }
}
