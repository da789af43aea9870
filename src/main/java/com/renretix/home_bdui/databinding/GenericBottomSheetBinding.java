/*
 * Gives typed access to the three id-bearing views of generic_bottom_sheet: a progress bar, a
 * linear container and its scroll view. Every inflate and bind overload funnels into
 * ViewDataBinding with the generic_bottom_sheet layout id. The overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package com.renretix.home_bdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.home_bdui.R;

/**
 * Holds the views with an id in the generic_bottom_sheet layout.
 */
public abstract class GenericBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar bottomsheetLoader;

  @NonNull
  public final android.widget.LinearLayout containerGeneric;

  @NonNull
  public final android.widget.ScrollView scrollContainerGeneric;

  /**
   * Takes the views the subclass has already found and cast, and assigns each field exactly once.
   */
  protected GenericBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar bottomsheetLoader, android.widget.LinearLayout containerGeneric, android.widget.ScrollView scrollContainerGeneric) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomsheetLoader = bottomsheetLoader;
    this.containerGeneric = containerGeneric;
    this.scrollContainerGeneric = scrollContainerGeneric;
  }

  @NonNull
  public static GenericBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GenericBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GenericBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GenericBottomSheetBinding>inflateInternal(inflater, R.layout.generic_bottom_sheet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GenericBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout's root view has no LayoutParams until it is added somewhere.
    return ViewDataBinding.<GenericBottomSheetBinding>inflateInternal(inflater, R.layout.generic_bottom_sheet, null, false, component);
  }

  public static GenericBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GenericBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from generic_bottom_sheet instead of inflating a new one.
    return (GenericBottomSheetBinding)bind(component, view, R.layout.generic_bottom_sheet);
  }
}
