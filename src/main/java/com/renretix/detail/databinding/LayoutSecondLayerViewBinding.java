/*
 * Base type for layout_second_layer_view. It holds the progress bar and the recycler view captured
 * from the layout, plus the loading value, and supplies static methods to inflate the layout or
 * bind an existing root. Subclasses must implement setLoading so that storing the value also
 * schedules the visibility update; getLoading only reads the stored field.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renretix.detail.R;

/**
 * Binding for layout_second_layer_view, with the variable loading.
 */
public abstract class LayoutSecondLayerViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setLoading runs; the implementation treats null as not loading when it computes
   * visibility.
   */
  @Bindable
  protected Boolean mLoading;

  /**
   * Both views arrive already resolved from the layout by the subclass, so they are final and
   * non-null for the life of the binding.
   */
  protected LayoutSecondLayerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressLoading, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressLoading = progressLoading;
    this.recyclerView = recyclerView;
  }

  public abstract void setLoading(@Nullable Boolean loading);

  @Nullable
  public Boolean getLoading() {
    return mLoading;
  }

  @NonNull
  public static LayoutSecondLayerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSecondLayerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSecondLayerViewBinding>inflateInternal(inflater, R.layout.layout_second_layer_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSecondLayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not attached, so the caller must add it to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSecondLayerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutSecondLayerViewBinding>inflateInternal(inflater, R.layout.layout_second_layer_view, null, false, component);
  }

  public static LayoutSecondLayerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSecondLayerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a root inflated from layout_second_layer_view, because the result is cast to
    // this type.
    return (LayoutSecondLayerViewBinding)bind(component, view, R.layout.layout_second_layer_view);
  }
}
