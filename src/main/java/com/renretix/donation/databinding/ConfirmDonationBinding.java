/*
 * Gives code a typed handle on the confirm_donation layout, either by inflating it or by wrapping
 * a view already inflated from it. Each inflate overload without a component uses
 * DataBindingUtil's default component and forwards to its deprecated twin. That twin passes the
 * layout id to ViewDataBinding.inflateInternal. The bind overloads follow the same two-step path
 * through ViewDataBinding.bind, and ConfirmDonationBindingImpl adds the dirty-flag handling on top
 * of this class.
 */
package com.renretix.donation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.donation.R;

/**
 * Typed access to the views of confirm_donation. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class ConfirmDonationBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the subclass tracks; ConfirmDonationBindingImpl
   * passes 0 because the layout observes nothing.
   */
  protected ConfirmDonationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ConfirmDonationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params to the inflated view, and the
    // caller must add the view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfirmDonationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConfirmDonationBinding>inflateInternal(inflater, R.layout.confirm_donation, root, attachToRoot, component);
  }

  @NonNull
  public static ConfirmDonationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfirmDonationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container and is not
    // attached anywhere.
    return ViewDataBinding.<ConfirmDonationBinding>inflateInternal(inflater, R.layout.confirm_donation, null, false, component);
  }

  /**
   * view must be the root of an inflated confirm_donation, tagged layout/confirm_donation_0.
   */
  public static ConfirmDonationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfirmDonationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from confirm_donation, because the binding is
    // looked up for that layout id; a view from another layout breaks here.
    return (ConfirmDonationBinding)bind(component, view, R.layout.confirm_donation);
  }
}
