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
 * Binding for section_list_grid_item_layout.
 */
public abstract class SectionListGridItemLayoutBinding extends ViewDataBinding {
  protected SectionListGridItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SectionListGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionListGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionListGridItemLayoutBinding>inflateInternal(inflater, R.layout.section_list_grid_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SectionListGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionListGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SectionListGridItemLayoutBinding>inflateInternal(inflater, R.layout.section_list_grid_item_layout, null, false, component);
  }

  public static SectionListGridItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionListGridItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SectionListGridItemLayoutBinding)bind(component, view, R.layout.section_list_grid_item_layout);
  }
}
