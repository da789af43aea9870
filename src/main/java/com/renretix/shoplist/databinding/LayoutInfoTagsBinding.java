/*
 * Base type for the info-tags binding. It exposes four TextViews as public final fields, plus one
 * bindable Drawable, mDeliveryIcon, whose setter a subclass supplies. Callers get an instance from
 * inflate, which builds the tree from R.layout.layout_info_tags, or from bind, which wraps a tree
 * that already exists. The short overloads fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the overloads that take a component, which call inflateInternal or the base bind.
 */
package com.renretix.shoplist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.shoplist.R;

/**
 * Holds the views with an id in the layout_info_tags layout and its variables.
 */
public abstract class LayoutInfoTagsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textDeliveryByPartner;

  @NonNull
  public final android.widget.TextView textDeliveryByPeya;

  @NonNull
  public final android.widget.TextView textNewPartner;

  @NonNull
  public final android.widget.TextView textPartnerDiscount;

  /**
   * Read by getDeliveryIcon and written through setDeliveryIcon; null is allowed.
   */
  @Bindable
  protected android.graphics.drawable.Drawable mDeliveryIcon;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The four views arrive
   * already resolved and are stored as given, so they are fixed for the life of the binding.
   */
  protected LayoutInfoTagsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textDeliveryByPartner, android.widget.TextView textDeliveryByPeya, android.widget.TextView textNewPartner, android.widget.TextView textPartnerDiscount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textDeliveryByPartner = textDeliveryByPartner;
    this.textDeliveryByPeya = textDeliveryByPeya;
    this.textNewPartner = textNewPartner;
    this.textPartnerDiscount = textPartnerDiscount;
  }

  /**
   * The implementation stores the value and must schedule a rebind, or the views keep the old
   * icon.
   */
  public abstract void setDeliveryIcon(@Nullable android.graphics.drawable.Drawable deliveryIcon);

  @Nullable
  public android.graphics.drawable.Drawable getDeliveryIcon() {
    return mDeliveryIcon;
  }

  @NonNull
  public static LayoutInfoTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; the four-argument overload does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutInfoTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutInfoTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_info_tags under root, attaching only when attachToRoot is true, and returns
    // the binding built for that tree.
    return ViewDataBinding.<LayoutInfoTagsBinding>inflateInternal(inflater, R.layout.layout_info_tags, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutInfoTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutInfoTagsBinding>inflateInternal(inflater, R.layout.layout_info_tags, null, false, component);
  }

  public static LayoutInfoTagsBinding bind(@NonNull View view) {
    // Falls through to the component overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInfoTagsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the base bind can look up which binding to build for the view.
    return (LayoutInfoTagsBinding)bind(component, view, R.layout.layout_info_tags);
  }
}
