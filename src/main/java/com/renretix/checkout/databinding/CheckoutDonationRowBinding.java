/*
 * Gives typed access to the checkout_donation_row layout and its one LinearLayout. Static inflate
 * methods create the row, and bind methods wrap an existing view. Each variant without a component
 * argument passes DataBindingUtil's default component to the deprecated variant, which gives the
 * layout resource to ViewDataBinding.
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
 * Binding for checkout_donation_row.
 */
public abstract class CheckoutDonationRowBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from the view the subclass reads from slot 1.
   */
  @NonNull
  public final LinearLayout donationContainer;

  /**
   * Calls the base first, then stores the container; the subclass supplies a local field count of
   * 0.
   */
  protected CheckoutDonationRowBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout donationContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.donationContainer = donationContainer;
  }

  @NonNull
  public static CheckoutDonationRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null. With a non-null root and attachToRoot true, the row becomes its child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutDonationRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The base inflates checkout_donation_row and builds the concrete binding for it.
    return ViewDataBinding.<CheckoutDonationRowBinding>inflateInternal(inflater, R.layout.checkout_donation_row, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutDonationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutDonationRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places the returned root.
    return ViewDataBinding.<CheckoutDonationRowBinding>inflateInternal(inflater, R.layout.checkout_donation_row, null, false, component);
  }

  public static CheckoutDonationRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutDonationRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The base resolves this layout's binding on the view, and the cast narrows it to this type.
    return (CheckoutDonationRowBinding)bind(component, view, R.layout.checkout_donation_row);
  }
}
