/*
 * Binds the dni_validation_component layout, which offers no named views or variables through this
 * class. Every inflate overload ends in inflateInternal, which inflates the layout and builds its
 * binding, while bind wraps a view that is already inflated. Overloads lacking a component pass
 * the default one from DataBindingUtil. Callers reach the views only through the root the binding
 * keeps.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.R;

/**
 * Binding for dni_validation_component.
 */
public abstract class DniValidationComponentBinding extends ViewDataBinding {
  protected DniValidationComponentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DniValidationComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DniValidationComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to the parent; otherwise the parent
    // only shapes its layout parameters.
    return ViewDataBinding.<DniValidationComponentBinding>inflateInternal(inflater, R.layout.dni_validation_component, root, attachToRoot, component);
  }

  @NonNull
  public static DniValidationComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DniValidationComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root is neither attached nor given a parent's layout parameters.
    return ViewDataBinding.<DniValidationComponentBinding>inflateInternal(inflater, R.layout.dni_validation_component, null, false, component);
  }

  public static DniValidationComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DniValidationComponentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DniValidationComponentBinding)bind(component, view, R.layout.dni_validation_component);
  }
}
