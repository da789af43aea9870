/*
 * Typed access to the user chat layout, which exposes no views and no variables. The static
 * inflate and bind methods only hand the layout id and a binding component to ViewDataBinding,
 * which creates the concrete subclass. The overloads without a component fall back to
 * DataBindingUtil's default component.
 */
package com.renretix.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.chat.R;

/**
 * Binding for R.layout.fragment_user_chat: one final field for each view of the layout that has an id.
 */
public abstract class UserChatBinding extends ViewDataBinding {
  protected UserChatBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UserChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true, and returns the binding of the
    // inflated views.
    return ViewDataBinding.<UserChatBinding>inflateInternal(inflater, R.layout.fragment_user_chat, root, attachToRoot, component);
  }

  @NonNull
  public static UserChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root is not attached and its layout params are not resolved against one.
    return ViewDataBinding.<UserChatBinding>inflateInternal(inflater, R.layout.fragment_user_chat, null, false, component);
  }

  public static UserChatBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from fragment_user_chat and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static UserChatBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserChatBinding)bind(component, view, R.layout.fragment_user_chat);
  }
}
