/*
 * Gives code a typed handle on make_donation_activity: the button, app bar, header image and
 * toolbar, plus the bindings of the two included layouts, make_donation_header and
 * make_donation_body. The constructor fills the final fields from views the subclass has already
 * located, so they never change afterwards. The subclass's setViewModel stores the view model in
 * mViewModel, and getViewModel reads it back. The inflate and bind overloads mirror one another:
 * those without a component use DataBindingUtil's default and forward to the deprecated ones,
 * which name the layout id.
 */
package com.renretix.donation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.donation.R;

/**
 * Typed access to the views of make_donation_activity and its variables. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class MakeDonationActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.renretix.baseui.views.PeyaButton addDonation;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final android.widget.ImageView donationHeaderImage;

  /**
   * This holds the binding of the included header, not a view; the header's own views are reached
   * through its fields.
   */
  @NonNull
  public final com.renretix.donation.databinding.MakeDonationHeaderBinding donationHeaderLayout;

  @NonNull
  public final com.renretix.donation.databinding.MakeDonationBodyBinding makeDonationBodyLayout;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @Bindable
  protected com.renretix.donation.businesslogic.viewmodels.MakeDonationViewModel mViewModel;

  /**
   * The subclass passes the located views in this parameter order, so two parameters of the same
   * type swapped at the call would still compile but bind the wrong views.
   */
  protected MakeDonationActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.renretix.baseui.views.PeyaButton addDonation,
      com.google.android.material.appbar.AppBarLayout appBar,
      android.widget.ImageView donationHeaderImage,
      com.renretix.donation.databinding.MakeDonationHeaderBinding donationHeaderLayout,
      com.renretix.donation.databinding.MakeDonationBodyBinding makeDonationBodyLayout,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDonation = addDonation;
    this.appBar = appBar;
    this.donationHeaderImage = donationHeaderImage;
    this.donationHeaderLayout = donationHeaderLayout;
    this.makeDonationBodyLayout = makeDonationBodyLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable com.renretix.donation.businesslogic.viewmodels.MakeDonationViewModel viewModel);

  /**
   * Returns null until setViewModel has been called.
   */
  @Nullable
  public com.renretix.donation.businesslogic.viewmodels.MakeDonationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MakeDonationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MakeDonationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller must attach the
    // returned root view itself.
    return ViewDataBinding.<MakeDonationActivityBinding>inflateInternal(inflater, R.layout.make_donation_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MakeDonationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MakeDonationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return ViewDataBinding.<MakeDonationActivityBinding>inflateInternal(inflater, R.layout.make_donation_activity, null, false, component);
  }

  /**
   * view must be the root of an inflated make_donation_activity, tagged layout/make_donation_activity_0.
   */
  public static MakeDonationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MakeDonationActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from make_donation_activity, since the binding is
    // looked up by that layout id.
    return (MakeDonationActivityBinding)bind(component, view, R.layout.make_donation_activity);
  }
}
