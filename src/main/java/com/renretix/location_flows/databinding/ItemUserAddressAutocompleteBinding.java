/*
 * Exposes the root LinearLayout and two TextViews of the item_user_address_autocomplete layout as
 * final fields, and offers static inflate and bind entry points that produce them. Every inflate
 * overload ends in inflateInternal with this layout's resource id, and every bind overload ends in
 * the base class bind with the same id, so each path returns the concrete binding for this layout.
 * The overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and are
 * the ones not marked deprecated.
 */
package com.renretix.location_flows.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.location_flows.R;

/**
 * Typed access to the views of item_user_address_autocomplete. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class ItemUserAddressAutocompleteBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout itemAutocompletePrediction;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final android.widget.TextView title;

  /**
   * The subclass passes the views it located; _localFieldCount is the number of observed fields,
   * which the subclass shown sets to 0.
   */
  protected ItemUserAddressAutocompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout itemAutocompletePrediction,
      android.widget.TextView subtitle,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAutocompletePrediction = itemAutocompletePrediction;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static ItemUserAddressAutocompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root only supplies layout parameters and
    // the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserAddressAutocompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUserAddressAutocompleteBinding>inflateInternal(inflater, R.layout.item_user_address_autocomplete, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserAddressAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserAddressAutocompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // This is the same as inflating with a null root and attachToRoot false, so the item gets no
    // parent layout parameters until a parent adds it.
    return ViewDataBinding.<ItemUserAddressAutocompleteBinding>inflateInternal(inflater, R.layout.item_user_address_autocomplete, null, false, component);
  }

  /**
   * view must be the root of an inflated item_user_address_autocomplete, tagged layout/item_user_address_autocomplete_0.
   */
  public static ItemUserAddressAutocompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserAddressAutocompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id names the layout the view is expected to come from, and the cast narrows the
    // base binding to this type.
    return (ItemUserAddressAutocompleteBinding)bind(component, view, R.layout.item_user_address_autocomplete);
  }
}
