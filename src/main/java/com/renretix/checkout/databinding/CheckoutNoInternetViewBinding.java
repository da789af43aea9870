/*
 * Gives typed access to the no-internet layout, which holds a LinearLayout used as the
 * connection-error container and an appcompat Toolbar. It also provides the factories that inflate
 * checkout_no_internet_view or bind an existing tree. The form binding uses this class for the
 * field it fills from an included layout, and it forwards invalidation, lifecycle owner and
 * rebinds to it. Every factory passes R.layout.checkout_no_internet_view to ViewDataBinding, which
 * selects the concrete class. Overloads without a component use DataBindingUtil's default.
 */
package com.renretix.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.checkout.R;

/**
 * Binding for checkout_no_internet_view.
 */
public abstract class CheckoutNoInternetViewBinding extends ViewDataBinding {
  /**
   * The LinearLayout found by R.id.connectionErrorContainer, fixed for the life of the binding.
   */
  @NonNull
  public final LinearLayout connectionErrorContainer;

  /**
   * An androidx.appcompat Toolbar, not the platform android.widget.Toolbar, as the import shows.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Both views come already resolved from the subclass, in the order container, then toolbar.
   */
  protected CheckoutNoInternetViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout connectionErrorContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectionErrorContainer = connectionErrorContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CheckoutNoInternetViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutNoInternetViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only contributes layout parameters. With true, the inflated
    // tree is added to root.
    return ViewDataBinding.<CheckoutNoInternetViewBinding>inflateInternal(inflater, R.layout.checkout_no_internet_view, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutNoInternetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutNoInternetViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent layout parameters. The caller must place the returned root
    // itself.
    return ViewDataBinding.<CheckoutNoInternetViewBinding>inflateInternal(inflater, R.layout.checkout_no_internet_view, null, false, component);
  }

  public static CheckoutNoInternetViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutNoInternetViewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a checkout_no_internet_view tree, because this layout id selects
    // the binding that the cast expects.
    return (CheckoutNoInternetViewBinding)bind(component, view, R.layout.checkout_no_internet_view);
  }
}
