/*
 * Creates the payment gateway page's binding in one of two ways: inflate builds a fresh tree from
 * R.layout.payment_gateway, and bind attaches to a tree that already exists. The overloads without
 * a component look up DataBindingUtil's default component and delegate to the deprecated
 * overloads. Those call the ViewDataBinding helpers and cast the result to this type.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.R;
import com.renretix.baseui.components.views.CustomPrimaryToolbar;

/**
 * Typed holder for R.layout.payment_gateway: the toolbar and the web view of the payment gateway
 * page.
 */
public abstract class PaymentGatewayBinding extends ViewDataBinding {
  @NonNull
  public final CustomPrimaryToolbar customPrimaryToolbar;

  @NonNull
  public final WebView webViewGatewayCreditCard;

  /**
   * Subclasses supply both views once; the final fields keep them fixed for the life of the
   * binding.
   */
  protected PaymentGatewayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomPrimaryToolbar customPrimaryToolbar, WebView webViewGatewayCreditCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customPrimaryToolbar = customPrimaryToolbar;
    this.webViewGatewayCreditCard = webViewGatewayCreditCard;
  }

  @NonNull
  public static PaymentGatewayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last stored, which may
    // be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentGatewayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The result is cast here because this call does not give inflateInternal a type argument; a
    // non-null root lends its LayoutParams to the page's root view even when the page is not
    // attached.
    return (PaymentGatewayBinding)inflateInternal(inflater, R.layout.payment_gateway, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentGatewayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the page's root view comes back unattached and without
    // LayoutParams from its layout_ attributes.
    return (PaymentGatewayBinding)inflateInternal(inflater, R.layout.payment_gateway, null, false, component);
  }

  public static PaymentGatewayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentGatewayBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a payment_gateway tree, since the library looks the binding up by that
    // layout id.
    return (PaymentGatewayBinding)bind(component, view, R.layout.payment_gateway);
  }
}
