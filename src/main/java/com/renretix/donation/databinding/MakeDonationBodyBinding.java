/*
 * Gives code a typed handle on make_donation_body, holding its donation list and program logo in
 * final fields that are located once. It is reached either on its own through the inflate and bind
 * overloads, or as the included body of MakeDonationActivityBinding, which builds it through its
 * include table. The overloads without a component use DataBindingUtil's default and forward to
 * the deprecated ones, which pass the layout id to ViewDataBinding.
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
 * Typed access to the views of make_donation_body. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class MakeDonationBodyBinding extends ViewDataBinding {
  /**
   * Nothing here sets an adapter or layout manager on the list; that is left to the code that uses
   * the binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView donationsList;

  @NonNull
  public final android.widget.ImageView programLogo;

  /**
   * Both views arrive already found by the subclass, in this parameter order, and are fixed for
   * the binding's life.
   */
  protected MakeDonationBodyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView donationsList,
      android.widget.ImageView programLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.donationsList = donationsList;
    this.programLogo = programLogo;
  }

  @NonNull
  public static MakeDonationBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MakeDonationBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params, and the caller attaches the returned
    // root view.
    return ViewDataBinding.<MakeDonationBodyBinding>inflateInternal(inflater, R.layout.make_donation_body, root, attachToRoot, component);
  }

  @NonNull
  public static MakeDonationBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MakeDonationBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return ViewDataBinding.<MakeDonationBodyBinding>inflateInternal(inflater, R.layout.make_donation_body, null, false, component);
  }

  /**
   * view must be the root of an inflated make_donation_body, tagged layout/make_donation_body_0.
   */
  public static MakeDonationBodyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MakeDonationBodyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from make_donation_body, because the binding is
    // chosen by that layout id.
    return (MakeDonationBodyBinding)bind(component, view, R.layout.make_donation_body);
  }
}
