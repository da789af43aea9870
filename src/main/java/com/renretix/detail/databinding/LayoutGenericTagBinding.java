/*
 * Gives typed access to the view tree of layout_generic_tag and exposes its one TextView as a
 * field. The two-argument and one-argument inflate overloads and bind(View) fill in
 * DataBindingUtil's default component and forward to the overloads that take one. Those end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.R;

/**
 * Binding for layout_generic_tag.
 */
public abstract class LayoutGenericTagBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view with id tag, and never reassigned since the
   * field is final.
   */
  @NonNull
  public final TextView tag;

  protected LayoutGenericTagBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tag = tag;
  }

  @NonNull
  public static LayoutGenericTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGenericTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<LayoutGenericTagBinding>inflateInternal(inflater, R.layout.layout_generic_tag, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGenericTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGenericTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutGenericTagBinding>inflateInternal(inflater, R.layout.layout_generic_tag, null, false, component);
  }

  public static LayoutGenericTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGenericTagBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutGenericTagBinding)bind(component, view, R.layout.layout_generic_tag);
  }
}
