/*
 * Offers only the standard ways to obtain a binding for activity_menu_options: inflate with or
 * without a parent, or bind to a view already inflated from that layout. No typed view fields or
 * variables sit on top. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which do the work.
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
 * Binding for R.layout.activity_menu_options: the layout has no views with ids and no variables.
 */
public abstract class ActivityMenuOptionsBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, since there are no id'd views to store. The local field count goes
   * straight to ViewDataBinding.
   */
  protected ActivityMenuOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMenuOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMenuOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_menu_options through DataBindingUtil and returns
    // the binding for it, cast to this type.
    return ViewDataBinding.<ActivityMenuOptionsBinding>inflateInternal(inflater, R.layout.activity_menu_options, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMenuOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMenuOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached, ready for
    // setContentView or addView.
    return ViewDataBinding.<ActivityMenuOptionsBinding>inflateInternal(inflater, R.layout.activity_menu_options, null, false, component);
  }

  public static ActivityMenuOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMenuOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_menu_options, or the mapper does not produce this type.
    return (ActivityMenuOptionsBinding)bind(component, view, R.layout.activity_menu_options);
  }
}
