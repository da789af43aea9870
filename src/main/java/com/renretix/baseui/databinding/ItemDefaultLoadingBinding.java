/*
 * Typed base for the item_default_loading layout, which has one progress bar and no variables. The
 * static inflate and bind methods pass this layout's id to ViewDataBinding, and the overloads
 * without a component use DataBindingUtil.getDefaultComponent(), so callers receive whichever
 * concrete binding the library registers for the layout.
 */
package com.renretix.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.baseui.R;

/**
 * Holds the views of the item_default_loading layout: the cell a paged list shows while its next page loads.
 */
public abstract class ItemDefaultLoadingBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass found; never null.
   */
  @NonNull
  public final android.widget.ProgressBar progressBarLoading;

  /**
   * _localFieldCount is how many observable fields the subclass tracks.
   */
  protected ItemDefaultLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar progressBarLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBarLoading = progressBarLoading;
  }

  @NonNull
  public static ItemDefaultLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDefaultLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under the given parent, attaching only if asked, and returns the binding typed by
    // the explicit type argument.
    return ViewDataBinding.<ItemDefaultLoadingBinding>inflateInternal(inflater, R.layout.item_default_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDefaultLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDefaultLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach; the caller must add the returned root view.
    return ViewDataBinding.<ItemDefaultLoadingBinding>inflateInternal(inflater, R.layout.item_default_loading, null, false, component);
  }

  public static ItemDefaultLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDefaultLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from this layout, by the layout's id.
    return (ItemDefaultLoadingBinding)bind(component, view, R.layout.item_default_loading);
  }
}
