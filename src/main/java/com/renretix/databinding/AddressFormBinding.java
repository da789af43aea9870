/*
 * Offers static ways to inflate address_form or to wrap a tree already inflated from it, returning
 * its binding; there are no view fields or variables to expose. Overloads without a component
 * forward to their twins with DataBindingUtil.getDefaultComponent(), so all paths end in
 * inflateInternal or bind with the same layout id.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.R;

/**
 * Binding for R.layout.address_form: the layout has no views with ids and no variables.
 */
public abstract class AddressFormBinding extends ViewDataBinding {
  /**
   * Only subclasses call this; the count they pass tells the base class how many observable fields
   * to track.
   */
  protected AddressFormBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AddressFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root; with false, root only lends layout parameters to
    // the top view.
    return ViewDataBinding.<AddressFormBinding>inflateInternal(inflater, R.layout.address_form, root, attachToRoot, component);
  }

  @NonNull
  public static AddressFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the top view gets no parent layout parameters and is not attached
    // anywhere.
    return ViewDataBinding.<AddressFormBinding>inflateInternal(inflater, R.layout.address_form, null, false, component);
  }

  public static AddressFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressFormBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddressFormBinding)bind(component, view, R.layout.address_form);
  }
}
