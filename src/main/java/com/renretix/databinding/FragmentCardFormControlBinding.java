/*
 * Creates bindings for fragment_card_form_control, a layout that gives this type no view fields
 * and no variables, so only factories remain. The overloads without a component fill in
 * DataBindingUtil's default one and delegate. The deprecated ones pass the layout id to
 * ViewDataBinding, which builds the concrete binding.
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
 * Binding for fragment_card_form_control.
 */
public abstract class FragmentCardFormControlBinding extends ViewDataBinding {
  /**
   * Passes _localFieldCount straight through; the concrete binding gives 0 because nothing is
   * observed.
   */
  protected FragmentCardFormControlBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCardFormControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCardFormControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCardFormControlBinding>inflateInternal(inflater, R.layout.fragment_card_form_control, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardFormControlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_* attributes wait until the caller adds the view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCardFormControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCardFormControlBinding>inflateInternal(inflater, R.layout.fragment_card_form_control, null, false, component);
  }

  public static FragmentCardFormControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCardFormControlBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_card_form_control; the cast assumes the layout id
    // yields this type.
    return (FragmentCardFormControlBinding)bind(component, view, R.layout.fragment_card_form_control);
  }
}
