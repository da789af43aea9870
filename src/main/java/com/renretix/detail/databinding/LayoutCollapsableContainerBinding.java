/*
 * Typed handle for the layout_collapsable_container resource, with neither view fields nor
 * variables, so it only gives access to the inflated root through the base class. There are two
 * entry paths: inflate builds a new tree from the layout id, and bind wraps an existing one. Each
 * short overload fills in DataBindingUtil's default component and calls its longer, deprecated
 * twin.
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
 * Binding for layout_collapsable_container.
 */
public abstract class LayoutCollapsableContainerBinding extends ViewDataBinding {
  protected LayoutCollapsableContainerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutCollapsableContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCollapsableContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil, which picks the concrete binding for this
    // layout id.
    return ViewDataBinding.<LayoutCollapsableContainerBinding>inflateInternal(inflater, R.layout.layout_collapsable_container, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCollapsableContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCollapsableContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCollapsableContainerBinding>inflateInternal(inflater, R.layout.layout_collapsable_container, null, false, component);
  }

  public static LayoutCollapsableContainerBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from this layout instead of creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCollapsableContainerBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCollapsableContainerBinding)bind(component, view, R.layout.layout_collapsable_container);
  }
}
