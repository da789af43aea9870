/*
 * Exposes the px_layout_collapsable_container layout as a binding type, created either by
 * inflating the layout or by wrapping a view already inflated from it. Short overloads supply
 * DataBindingUtil's default component and call their longer twins, which pass this layout's
 * resource id to ViewDataBinding.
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
 * Binding for px_layout_collapsable_container.
 */
public abstract class PxLayoutCollapsableContainerBinding extends ViewDataBinding {
  protected PxLayoutCollapsableContainerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PxLayoutCollapsableContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds only the default component; whether the root joins the parent is decided by
    // attachToRoot in the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PxLayoutCollapsableContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PxLayoutCollapsableContainerBinding>inflateInternal(inflater, R.layout.px_layout_collapsable_container, root, attachToRoot, component);
  }

  @NonNull
  public static PxLayoutCollapsableContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PxLayoutCollapsableContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, so no container layout params
    // are applied to it.
    return ViewDataBinding.<PxLayoutCollapsableContainerBinding>inflateInternal(inflater, R.layout.px_layout_collapsable_container, null, false, component);
  }

  public static PxLayoutCollapsableContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PxLayoutCollapsableContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands this layout's id to the base bind and narrows the returned binding to this type.
    return (PxLayoutCollapsableContainerBinding)bind(component, view, R.layout.px_layout_collapsable_container);
  }
}
