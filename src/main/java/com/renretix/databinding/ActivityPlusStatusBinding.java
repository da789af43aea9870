/*
 * Gives typed access to three views of activity_plus_status: a ProgressBar, a TextView and a
 * Button. The constructor fills their final fields once. No variables are declared, so the type
 * adds no setters. inflate creates the layout and bind wraps an existing one. The overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.activity_plus_status: one final field for each view of the layout that has an id.
 */
public abstract class ActivityPlusStatusBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar plusStatusProgress;

  @NonNull
  public final android.widget.TextView plusStatusText;

  @NonNull
  public final android.widget.Button plusStatusSubscribe;

  /**
   * The view arguments arrive in the order plusStatusProgress, plusStatusText,
   * plusStatusSubscribe, and ActivityPlusStatusBindingImpl passes slots 1, 2 and 3 in that order.
   */
  protected ActivityPlusStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ProgressBar plusStatusProgress,
      android.widget.TextView plusStatusText,
      android.widget.Button plusStatusSubscribe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.plusStatusProgress = plusStatusProgress;
    this.plusStatusText = plusStatusText;
    this.plusStatusSubscribe = plusStatusSubscribe;
  }

  @NonNull
  public static ActivityPlusStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlusStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_plus_status via DataBindingUtil and casts the
    // binding it builds.
    return ViewDataBinding.<ActivityPlusStatusBinding>inflateInternal(inflater, R.layout.activity_plus_status, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlusStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlusStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the returned root carries no parent layout parameters.
    return ViewDataBinding.<ActivityPlusStatusBinding>inflateInternal(inflater, R.layout.activity_plus_status, null, false, component);
  }

  public static ActivityPlusStatusBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component; no views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlusStatusBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPlusStatusBinding)bind(component, view, R.layout.activity_plus_status);
  }
}
