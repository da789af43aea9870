/*
 * Binding type for the scrollable_content layout, offering inflate and bind factories. Overloads
 * without a component pass DataBindingUtil's default one to their component-taking counterparts,
 * which alone carry this layout's resource id.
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
 * Binding for scrollable_content.
 */
public abstract class ScrollableContentBinding extends ViewDataBinding {
  protected ScrollableContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Forwards the local field count to ViewDataBinding untouched.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ScrollableContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScrollableContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Delegates inflation to ViewDataBinding with this layout id, honoring the given parent and
    // attachToRoot.
    return ViewDataBinding.<ScrollableContentBinding>inflateInternal(inflater, R.layout.scrollable_content, root, attachToRoot, component);
  }

  @NonNull
  public static ScrollableContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScrollableContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so nothing is attached and the caller places the root.
    return ViewDataBinding.<ScrollableContentBinding>inflateInternal(inflater, R.layout.scrollable_content, null, false, component);
  }

  public static ScrollableContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScrollableContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base bind's result for this layout id to this type.
    return (ScrollableContentBinding)bind(component, view, R.layout.scrollable_content);
  }
}
