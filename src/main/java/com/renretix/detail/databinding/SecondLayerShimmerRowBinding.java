/*
 * Binding type for the second_layer_shimmer_row layout, reached through static inflate and bind
 * factories. Methods without a component supply DataBindingUtil's default and forward. Behavior is
 * therefore the same whichever overload is used, apart from the component's source.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.R;

/**
 * Binding for second_layer_shimmer_row.
 */
public abstract class SecondLayerShimmerRowBinding extends ViewDataBinding {
  protected SecondLayerShimmerRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count passes straight to ViewDataBinding; the concrete subclass uses 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SecondLayerShimmerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecondLayerShimmerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates through ViewDataBinding with this row layout's id, using the given parent and
    // attachToRoot.
    return ViewDataBinding.<SecondLayerShimmerRowBinding>inflateInternal(inflater, R.layout.second_layer_shimmer_row, root, attachToRoot, component);
  }

  @NonNull
  public static SecondLayerShimmerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecondLayerShimmerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the returned root is unattached, and the caller adds it where needed.
    return ViewDataBinding.<SecondLayerShimmerRowBinding>inflateInternal(inflater, R.layout.second_layer_shimmer_row, null, false, component);
  }

  public static SecondLayerShimmerRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecondLayerShimmerRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base bind's result for this layout id to this type.
    return (SecondLayerShimmerRowBinding)bind(component, view, R.layout.second_layer_shimmer_row);
  }
}
