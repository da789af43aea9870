/*
 * Binds the checkout_activity_web_form layout to four typed views: a CustomPrimaryToolbar, an
 * ErrorView, a ProgressBar and a WebView. Static inflate and bind methods create or attach the
 * binding. The variants without a component argument pass DataBindingUtil's default component to
 * the deprecated variants, which hand the layout resource to ViewDataBinding. The subclass
 * provides the four views through the protected constructor.
 */
package com.renretix.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.baseui.components.views.CustomPrimaryToolbar;
import com.renretix.checkout.R;
import com.renretix.checkout.view.customviews.ErrorView;

/**
 * Binding for checkout_activity_web_form.
 */
public abstract class CheckoutActivityWebFormBinding extends ViewDataBinding {
  /**
   * The toolbar and the error view are the program's own view types, so this binding depends on
   * those classes being present and castable.
   */
  @NonNull
  public final CustomPrimaryToolbar customPrimaryToolbar;

  @NonNull
  public final ErrorView viewError;

  @NonNull
  public final ProgressBar viewLoader;

  @NonNull
  public final WebView wvCheckoutForm;

  /**
   * The order of the view parameters is fixed; the subclass passes its bindings slots 1 to 4 in
   * exactly this sequence.
   */
  protected CheckoutActivityWebFormBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomPrimaryToolbar customPrimaryToolbar, ErrorView viewError, ProgressBar viewLoader, WebView wvCheckoutForm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customPrimaryToolbar = customPrimaryToolbar;
    this.viewError = viewError;
    this.viewLoader = viewLoader;
    this.wvCheckoutForm = wvCheckoutForm;
  }

  @NonNull
  public static CheckoutActivityWebFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A null root is allowed. With attachToRoot true and a non-null root, the inflated form
    // becomes a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutActivityWebFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The base inflates checkout_activity_web_form and returns the concrete binding for it.
    return ViewDataBinding.<CheckoutActivityWebFormBinding>inflateInternal(inflater, R.layout.checkout_activity_web_form, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutActivityWebFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutActivityWebFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container or use it as content.
    return ViewDataBinding.<CheckoutActivityWebFormBinding>inflateInternal(inflater, R.layout.checkout_activity_web_form, null, false, component);
  }

  public static CheckoutActivityWebFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutActivityWebFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The base resolves the binding attached to this layout's view, and the cast narrows it.
    return (CheckoutActivityWebFormBinding)bind(component, view, R.layout.checkout_activity_web_form);
  }
}
