/*
 * Typed handle for the layout_clickable_view resource, with one bindable variable holding a click
 * listener. The listener lives in a protected field, so the subclass can write it in
 * setOnClickAction and read it when it rebinds. getOnClickAction returns the last value set, which
 * is null by default. The inflate and bind overloads create or wrap a binding for the layout, and
 * the component-free versions pass DataBindingUtil's default component.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.R;

/**
 * Binding for layout_clickable_view, with the variables onClickAction.
 */
public abstract class LayoutClickableViewBinding extends ViewDataBinding {
  @Bindable
  protected View.OnClickListener mOnClickAction;

  protected LayoutClickableViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * This is abstract so the subclass can mark the binding dirty and schedule a rebind at the same
   * time it stores the listener.
   */
  public abstract void setOnClickAction(@Nullable View.OnClickListener onClickAction);

  @Nullable
  public View.OnClickListener getOnClickAction() {
    return mOnClickAction;
  }

  @NonNull
  public static LayoutClickableViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutClickableViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutClickableViewBinding>inflateInternal(inflater, R.layout.layout_clickable_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutClickableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutClickableViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutClickableViewBinding>inflateInternal(inflater, R.layout.layout_clickable_view, null, false, component);
  }

  public static LayoutClickableViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutClickableViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutClickableViewBinding)bind(component, view, R.layout.layout_clickable_view);
  }
}
