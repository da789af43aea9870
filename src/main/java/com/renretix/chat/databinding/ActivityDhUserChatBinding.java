/*
 * Declares the binding for the activity_dh_user_chat layout: the FrameLayout and ProgressBar it
 * exposes, and a DHChatViewModel variable whose setter a subclass supplies. Every static inflate
 * and bind helper ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_dh_user_chat. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() in its place.
 */
package com.renretix.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.chat.R;
import com.renretix.chat.view.chat.viewmodel.DHChatViewModel;

public abstract class ActivityDhUserChatBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;
  
  @NonNull
  public final ProgressBar pgChat;
  
  /**
   * Null until setViewModel is called. getViewModel returns whatever was last stored here,
   * including null.
   */
  @Bindable
  protected DHChatViewModel mViewModel;
  
  /**
   * _localFieldCount sizes the binding's table of observed fields. The concrete subclass passes 1
   * here, for its single LiveData.
   */
  protected ActivityDhUserChatBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContainer, ProgressBar pgChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.pgChat = pgChat;
  }
  
  @Nullable
  public DHChatViewModel getViewModel() {
    return this.mViewModel;
  }
  
  public abstract void setViewModel(@Nullable DHChatViewModel viewModel);
  
  @NonNull
  public static ActivityDhUserChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static ActivityDhUserChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityDhUserChatBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_dh_user_chat, null, false, component);
  }
  
  @NonNull
  public static ActivityDhUserChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityDhUserChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static ActivityDhUserChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityDhUserChatBinding)ViewDataBinding.<ActivityDhUserChatBinding>inflateInternal(inflater, R.layout.activity_dh_user_chat, root, attachToRoot, component);
  }
  
  @Deprecated
  public static ActivityDhUserChatBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDhUserChatBinding)ViewDataBinding.<ActivityDhUserChatBinding>bind(component, view, R.layout.activity_dh_user_chat);
  }
}
