/*
 * Typed binding for the auto-complete activity layout, holding its one FrameLayout fragment
 * container. Every inflate overload ends in ViewDataBinding.inflateInternal with the same layout
 * id, and every bind overload ends in the base bind. The overloads that take no component fill in
 * DataBindingUtil's default component.
 */
package com.renretix.location_flows.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.location_flows.R;

/**
 * Typed access to the views of activity_auto_complete. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class ActivityAutoCompleteBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout fragmentContainer;

  /**
   * Subclasses pass the container found in the layout; the other arguments go to ViewDataBinding
   * unchanged.
   */
  protected ActivityAutoCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityAutoCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAutoCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned view itself.
    return ViewDataBinding.<ActivityAutoCompleteBinding>inflateInternal(inflater, R.layout.activity_auto_complete, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAutoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAutoCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the view gets no layout parameters from a container and stays
    // detached.
    return ViewDataBinding.<ActivityAutoCompleteBinding>inflateInternal(inflater, R.layout.activity_auto_complete, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_auto_complete, tagged layout/activity_auto_complete_0.
   */
  public static ActivityAutoCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAutoCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind returns this layout's binding, so view must come from
    // activity_auto_complete.
    return (ActivityAutoCompleteBinding)bind(component, view, R.layout.activity_auto_complete);
  }
}
