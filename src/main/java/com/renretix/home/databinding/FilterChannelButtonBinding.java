/*
 * Gives typed access to the filter_channel_button layout: its three id'd views as fields and the
 * onClick and title variables as bindable properties. The inflate and bind factories all funnel
 * into ViewDataBinding with this layout's id, and FilterChannelButtonBindingImpl supplies the
 * setters that store a value and schedule a rebind.
 */
package com.renretix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.home.R;

/**
 * Holds the views with an id in the filter_channel_button layout and its variables.
 */
public abstract class FilterChannelButtonBinding extends ViewDataBinding {
  /**
   * The views are filled once by the constructor and never reassigned.
   */
  @NonNull
  public final android.widget.ImageView ivFilterChannelIcon;

  @NonNull
  public final android.widget.LinearLayout llFilterChannelButtonMain;

  @NonNull
  public final android.widget.TextView tvFilterChannelName;

  /**
   * Subclass setters write these fields; the getters below only read them and never trigger a
   * rebind.
   */
  @Bindable
  protected android.view.View.OnClickListener mOnClick;

  @Bindable
  protected java.lang.String mTitle;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the Impl passes 0.
   */
  protected FilterChannelButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivFilterChannelIcon, android.widget.LinearLayout llFilterChannelButtonMain, android.widget.TextView tvFilterChannelName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFilterChannelIcon = ivFilterChannelIcon;
    this.llFilterChannelButtonMain = llFilterChannelButtonMain;
    this.tvFilterChannelName = tvFilterChannelName;
  }

  public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

  @Nullable
  public android.view.View.OnClickListener getOnClick() {
    return mOnClick;
  }

  public abstract void setTitle(@Nullable java.lang.String title);

  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }

  @NonNull
  public static FilterChannelButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Both short overloads just fill in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterChannelButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterChannelButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FilterChannelButtonBinding>inflateInternal(inflater, R.layout.filter_channel_button, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FilterChannelButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the new view stays detached until the caller adds it.
    return ViewDataBinding.<FilterChannelButtonBinding>inflateInternal(inflater, R.layout.filter_channel_button, null, false, component);
  }

  public static FilterChannelButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterChannelButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // When this module's DataBinderMapperImpl handles the call, it checks the root's tag and
    // throws IllegalArgumentException if the view came from another layout.
    return (FilterChannelButtonBinding)bind(component, view, R.layout.filter_channel_button);
  }
}
