/*
 * Gives code a typed handle on make_donation_header, holding its container and logo image in final
 * fields that are located once. It is reached either directly through the inflate and bind
 * overloads, or as the included header inside MakeDonationActivityBinding's app bar. The overloads
 * without a component use DataBindingUtil's default component and forward to the deprecated ones,
 * which pass the layout id to ViewDataBinding for inflating or binding.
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
 * Typed access to the views of make_donation_header. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class MakeDonationHeaderBinding extends ViewDataBinding {
  /**
   * The LinearLayout inside the header's FrameLayout root; the root itself is kept only by the
   * subclass.
   */
  @NonNull
  public final android.widget.LinearLayout headerContainer;

  @NonNull
  public final android.widget.ImageView logoImage;

  /**
   * The subclass passes both views already located, in this parameter order; they stay fixed for
   * the binding's life.
   */
  protected MakeDonationHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout headerContainer,
      android.widget.ImageView logoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerContainer = headerContainer;
    this.logoImage = logoImage;
  }

  @NonNull
  public static MakeDonationHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MakeDonationHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller must add the
    // returned view to a parent.
    return ViewDataBinding.<MakeDonationHeaderBinding>inflateInternal(inflater, R.layout.make_donation_header, root, attachToRoot, component);
  }

  @NonNull
  public static MakeDonationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MakeDonationHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root has no container layout params and stays detached.
    return ViewDataBinding.<MakeDonationHeaderBinding>inflateInternal(inflater, R.layout.make_donation_header, null, false, component);
  }

  /**
   * view must be the root of an inflated make_donation_header, tagged layout/make_donation_header_0.
   */
  public static MakeDonationHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MakeDonationHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from make_donation_header, since the binding is
    // chosen by that layout id.
    return (MakeDonationHeaderBinding)bind(component, view, R.layout.make_donation_header);
  }
}
