/*
 * Holds the toolbar and the country list of the country selection layout, and supplies the static
 * ways to obtain that binding. The inflate overloads that take no component pass DataBindingUtil's
 * default one, and all of them end in ViewDataBinding.inflateInternal with this layout's id. The
 * bind overloads resolve a view that is already inflated. The layout has no variable to set, so
 * the views can be used as soon as a factory returns.
 */
package com.renretix.useraccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.useraccount.R;

/**
 * Typed access to the views of activity_country_selection_v1. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class ActivityCountrySelectionV1Binding extends ViewDataBinding {
  @NonNull
  public final com.renretix.baseui.components.views.CustomPrimaryToolbar collapsingToolbar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView countryList;

  /**
   * The views arrive already found by the subclass; _localFieldCount is the number of observable
   * fields the base class tracks.
   */
  protected ActivityCountrySelectionV1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      com.renretix.baseui.components.views.CustomPrimaryToolbar collapsingToolbar,
      androidx.recyclerview.widget.RecyclerView countryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbar = collapsingToolbar;
    this.countryList = countryList;
  }

  @NonNull
  public static ActivityCountrySelectionV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCountrySelectionV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityCountrySelectionV1Binding>inflateInternal(inflater, R.layout.activity_country_selection_v1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCountrySelectionV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCountrySelectionV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent here, so the caller must add the returned root to a container.
    return ViewDataBinding.<ActivityCountrySelectionV1Binding>inflateInternal(inflater, R.layout.activity_country_selection_v1, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_country_selection_v1, tagged layout/activity_country_selection_v1_0.
   */
  public static ActivityCountrySelectionV1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCountrySelectionV1Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build before it is cast to this type.
    return (ActivityCountrySelectionV1Binding)bind(component, view, R.layout.activity_country_selection_v1);
  }
}
