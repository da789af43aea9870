/*
 * Typed access to the users list layout, with no view fields and no variables. Each static inflate
 * or bind overload ends in ViewDataBinding with the layout id, which builds the concrete subclass.
 * The overloads without a component argument use DataBindingUtil's default component.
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
 * Binding for R.layout.fragment_users_list: one final field for each view of the layout that has an id.
 */
public abstract class UsersListBinding extends ViewDataBinding {
  protected UsersListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UsersListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UsersListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout is attached to root only when attachToRoot is true; the binding of the new views
    // is returned either way.
    return ViewDataBinding.<UsersListBinding>inflateInternal(inflater, R.layout.fragment_users_list, root, attachToRoot, component);
  }

  @NonNull
  public static UsersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UsersListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller adds the returned root view.
    return ViewDataBinding.<UsersListBinding>inflateInternal(inflater, R.layout.fragment_users_list, null, false, component);
  }

  public static UsersListBinding bind(@NonNull View view) {
    // Delegates with the default component to the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from fragment_users_list and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static UsersListBinding bind(@NonNull View view, @Nullable Object component) {
    return (UsersListBinding)bind(component, view, R.layout.fragment_users_list);
  }
}
