/*
 * Binds layout_red_button: every static inflate and bind method ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.layout_red_button, and the result is cast to this type.
 * The forms without a component argument fill in DataBindingUtil's default component, then call
 * the deprecated form that takes one.
 */
package com.renretix.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.checkout.R;

/**
 * Binding for layout_red_button.
 */
public abstract class LayoutRedButtonBinding extends ViewDataBinding {
  /**
   * The local field count is handed to ViewDataBinding unchanged. LayoutRedButtonBindingImpl
   * passes 0 because the layout observes no fields.
   */
  protected LayoutRedButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutRedButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRedButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the new view is not added
    // to it.
    return ViewDataBinding.<LayoutRedButtonBinding>inflateInternal(inflater, R.layout.layout_red_button, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRedButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRedButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated view gets no parent layout parameters and
    // stays detached.
    return ViewDataBinding.<LayoutRedButtonBinding>inflateInternal(inflater, R.layout.layout_red_button, null, false, component);
  }

  public static LayoutRedButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRedButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view of this layout that has already been inflated, and casts it to
    // this type.
    return (LayoutRedButtonBinding)bind(component, view, R.layout.layout_red_button);
  }
}
