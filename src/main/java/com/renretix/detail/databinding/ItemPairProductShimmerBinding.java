/*
 * Declares the typed handle for the pair product shimmer layout, which has no variables and no
 * view fields. Its only members are the constructor and the static factories. The inflate and bind
 * overloads pass the default binding component, or one the caller gives, to ViewDataBinding, which
 * builds the view tree or attaches to an existing one and returns the binding.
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
 * Binding for item_pair_product_shimmer.
 */
public abstract class ItemPairProductShimmerBinding extends ViewDataBinding {
  protected ItemPairProductShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPairProductShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPairProductShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. False uses root only for layout
    // parameters.
    return ViewDataBinding.<ItemPairProductShimmerBinding>inflateInternal(inflater, R.layout.item_pair_product_shimmer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPairProductShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPairProductShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view comes back unattached.
    return ViewDataBinding.<ItemPairProductShimmerBinding>inflateInternal(inflater, R.layout.item_pair_product_shimmer, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than creating a new one.
   */
  public static ItemPairProductShimmerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPairProductShimmerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPairProductShimmerBinding)bind(component, view, R.layout.item_pair_product_shimmer);
  }
}
