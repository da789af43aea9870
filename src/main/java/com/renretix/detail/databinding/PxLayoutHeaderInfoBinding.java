/*
 * Typed entry point for the px_layout_header_info layout: static inflate and bind methods produce
 * the binding. The overloads without a component fill in DataBindingUtil's default one and
 * forward, so only the component-taking variants, marked deprecated, name the layout id.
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
 * Binding for px_layout_header_info.
 */
public abstract class PxLayoutHeaderInfoBinding extends ViewDataBinding {
  protected PxLayoutHeaderInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count goes unchanged to ViewDataBinding; the concrete subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PxLayoutHeaderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PxLayoutHeaderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates via ViewDataBinding using this layout's id; attachToRoot true adds the root to the
    // given parent.
    return ViewDataBinding.<PxLayoutHeaderInfoBinding>inflateInternal(inflater, R.layout.px_layout_header_info, root, attachToRoot, component);
  }

  @NonNull
  public static PxLayoutHeaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PxLayoutHeaderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PxLayoutHeaderInfoBinding>inflateInternal(inflater, R.layout.px_layout_header_info, null, false, component);
  }

  public static PxLayoutHeaderInfoBinding bind(@NonNull View view) {
    // Expects a view inflated from this layout; the default component is supplied here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PxLayoutHeaderInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (PxLayoutHeaderInfoBinding)bind(component, view, R.layout.px_layout_header_info);
  }
}
