/*
 * Binding type for the second_layer_shimmer layout with static factories to inflate it or bind an
 * existing view from it. Short overloads take DataBindingUtil's default component and forward to
 * their deprecated component-taking twins. Those twins pass this layout's id to ViewDataBinding
 * and return the binding.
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
 * Binding for second_layer_shimmer.
 */
public abstract class SecondLayerShimmerBinding extends ViewDataBinding {
  protected SecondLayerShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SecondLayerShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecondLayerShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SecondLayerShimmerBinding>inflateInternal(inflater, R.layout.second_layer_shimmer, root, attachToRoot, component);
  }

  @NonNull
  public static SecondLayerShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecondLayerShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false: the root returns unattached and without parent layout
    // params.
    return ViewDataBinding.<SecondLayerShimmerBinding>inflateInternal(inflater, R.layout.second_layer_shimmer, null, false, component);
  }

  public static SecondLayerShimmerBinding bind(@NonNull View view) {
    // The view should come from this layout; the default component is supplied.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecondLayerShimmerBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base bind's result for this layout id.
    return (SecondLayerShimmerBinding)bind(component, view, R.layout.second_layer_shimmer);
  }
}
