/*
 * Provides a typed binding for the sort_extended_view_header layout through static inflate and
 * bind factories and exposes no fields. The short overloads supply DataBindingUtil's default
 * component and forward to the component-taking ones, which pass
 * R.layout.sort_extended_view_header to ViewDataBinding so it can build the concrete binding.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.R;

/**
 * Binding for R.layout.sort_extended_view_header: the layout has no views with ids and no variables.
 */
public abstract class SortExtendedViewHeaderBinding extends ViewDataBinding {
  /**
   * Only the subclass calls this, and it passes zero local fields because nothing is observed.
   */
  protected SortExtendedViewHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SortExtendedViewHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the global default component, so a caller that needs its own must call the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SortExtendedViewHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The view is attached to root only when attachToRoot is true and root is not null.
    return ViewDataBinding.<SortExtendedViewHeaderBinding>inflateInternal(inflater, R.layout.sort_extended_view_header, root, attachToRoot, component);
  }

  @NonNull
  public static SortExtendedViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so the caller adds its root view where it belongs.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SortExtendedViewHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and no attaching: the returned root view is left detached.
    return ViewDataBinding.<SortExtendedViewHeaderBinding>inflateInternal(inflater, R.layout.sort_extended_view_header, null, false, component);
  }

  public static SortExtendedViewHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SortExtendedViewHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the returned binding is cast to this type.
    return (SortExtendedViewHeaderBinding)bind(component, view, R.layout.sort_extended_view_header);
  }
}
