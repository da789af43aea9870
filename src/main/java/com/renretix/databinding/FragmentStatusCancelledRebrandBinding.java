/*
 * Provides entry points for the fragment_status_cancelled_rebrand layout that inflate it or bind
 * an existing view from it, and each returns this abstract binding type. Component-less overloads
 * look up DataBindingUtil.getDefaultComponent() and forward. Only the deprecated overloads pass
 * the layout id into ViewDataBinding's inflateInternal or bind.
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
 * Binding for R.layout.fragment_status_cancelled_rebrand: the layout has no views with ids and no variables.
 */
public abstract class FragmentStatusCancelledRebrandBinding extends ViewDataBinding {
  /**
   * Passes the observed-field count through; the concrete subclass gives 0 because nothing is
   * observed.
   */
  protected FragmentStatusCancelledRebrandBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentStatusCancelledRebrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, keeping root and attachToRoot as passed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStatusCancelledRebrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStatusCancelledRebrandBinding>inflateInternal(inflater, R.layout.fragment_status_cancelled_rebrand, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStatusCancelledRebrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStatusCancelledRebrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // null and false here mean the tree is not added to any parent, so the caller attaches the
    // returned root.
    return ViewDataBinding.<FragmentStatusCancelledRebrandBinding>inflateInternal(inflater, R.layout.fragment_status_cancelled_rebrand, null, false, component);
  }

  public static FragmentStatusCancelledRebrandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStatusCancelledRebrandBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from this layout.
    return (FragmentStatusCancelledRebrandBinding)bind(component, view, R.layout.fragment_status_cancelled_rebrand);
  }
}
