/*
 * Declares the shopcard layout's public view fields and the static factories that build a binding,
 * either by inflating R.layout.shopcard or by attaching to a view already inflated from it. The
 * short inflate and bind overloads supply DataBindingUtil's default component and forward to the
 * component-taking forms. Those forms hand the layout id to ViewDataBinding, which creates the
 * concrete subclass that fills these fields. paymentMethodContainer is the binding of an included
 * layout rather than a view, so its own views are reached through it.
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
 * Holds the views with an id in the shopcard layout.
 */
public abstract class ShopcardBinding extends ViewDataBinding {
  @NonNull
  public final com.renretix.baseui.views.PeyaTag badge;

  @NonNull
  public final android.widget.TextView deliveryCost;

  @NonNull
  public final android.widget.ImageView logo;

  @NonNull
  public final com.renretix.databinding.LayoutPaymentMethodContainerBinding paymentMethodContainer;

  @NonNull
  public final android.widget.ImageView shopperIcon;

  @NonNull
  public final android.widget.TextView sponsoredLabel;

  /**
   * Only the subclass calls this, passing views already found by layout mapping; the fields are
   * final, so each is set once here.
   */
  protected ShopcardBinding(Object _bindingComponent, View _root, int _localFieldCount, com.renretix.baseui.views.PeyaTag badge, android.widget.TextView deliveryCost, android.widget.ImageView logo, com.renretix.databinding.LayoutPaymentMethodContainerBinding paymentMethodContainer, android.widget.ImageView shopperIcon, android.widget.TextView sponsoredLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.deliveryCost = deliveryCost;
    this.logo = logo;
    this.paymentMethodContainer = paymentMethodContainer;
    this.shopperIcon = shopperIcon;
    this.sponsoredLabel = sponsoredLabel;
  }

  @NonNull
  public static ShopcardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component, so inflation uses whatever component was set globally on
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShopcardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card comes back detached and gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShopcardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The inflater attaches the new view to root only when attachToRoot is true and root is not
    // null.
    return ViewDataBinding.<ShopcardBinding>inflateInternal(inflater, R.layout.shopcard, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ShopcardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attach false, the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ShopcardBinding>inflateInternal(inflater, R.layout.shopcard, null, false, component);
  }

  public static ShopcardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopcardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a shopcard layout; the result is cast to this type.
    return (ShopcardBinding)bind(component, view, R.layout.shopcard);
  }
}
