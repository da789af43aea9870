/*
 * Base type for the sections grid row shimmer layout's binding, which exposes no views, only the
 * root. The static inflate methods create the view tree from the layout and return a binding for
 * it, and bind wraps a view already inflated from it. Overloads without a component forward
 * DataBindingUtil's default one.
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
 * Binding for sections_grid_row_shimmer.
 */
public abstract class SectionsGridRowShimmerBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout has no views looked up by id.
   */
  protected SectionsGridRowShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SectionsGridRowShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionsGridRowShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root is used only for layout
    // parameters.
    return ViewDataBinding.<SectionsGridRowShimmerBinding>inflateInternal(inflater, R.layout.sections_grid_row_shimmer, root, attachToRoot, component);
  }

  @NonNull
  public static SectionsGridRowShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionsGridRowShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SectionsGridRowShimmerBinding>inflateInternal(inflater, R.layout.sections_grid_row_shimmer, null, false, component);
  }

  public static SectionsGridRowShimmerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionsGridRowShimmerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type expects view to come from sections_grid_row_shimmer.
    return (SectionsGridRowShimmerBinding)bind(component, view, R.layout.sections_grid_row_shimmer);
  }
}
