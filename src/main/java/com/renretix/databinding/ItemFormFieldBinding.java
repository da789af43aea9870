/*
 * Gives typed entry points to inflate or bind R.layout.item_form_field. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in the
 * base bind. The shorter overloads only supply DataBindingUtil's default component, and the
 * inflater-only one also passes no parent and attachToRoot false.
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
 * Binding for R.layout.item_form_field: the layout has no views with ids and no variables.
 */
public abstract class ItemFormFieldBinding extends ViewDataBinding {
  /**
   * ItemFormFieldBindingImpl passes 0 here, as the layout has nothing observable.
   */
  protected ItemFormFieldBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemFormFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFormFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout params; the view is attached to it only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemFormFieldBinding>inflateInternal(inflater, R.layout.item_form_field, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFormFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFormFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the view is returned detached, for the caller to add, for example, to a list
    // item container.
    return ViewDataBinding.<ItemFormFieldBinding>inflateInternal(inflater, R.layout.item_form_field, null, false, component);
  }

  public static ItemFormFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFormFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding by layout id and returns a ViewDataBinding, hence the
    // cast.
    return (ItemFormFieldBinding)bind(component, view, R.layout.item_form_field);
  }
}
