/*
 * Exposes the four LabeledEditText digit views of R.layout.component_four_digit_code_v1 through
 * fields set once at construction. Every inflate and bind overload funnels into ViewDataBinding,
 * which creates the concrete binding and returns it under this type. The overloads without a
 * component argument fill in DataBindingUtil's default component first.
 */
package com.renretix.useraccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.useraccount.R;

/**
 * Typed access to the views of component_four_digit_code_v1. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class ComponentFourDigitCodeV1Binding extends ViewDataBinding {
  /**
   * digit1 to digit4 hold the views with ids digit_1 to digit_4, in that order. The
   * validate-number binding reads them as indices 0 to 3, so the order matters there.
   */
  @NonNull
  public final com.renretix.baseui.components.views.edittext.LabeledEditText digit1;

  @NonNull
  public final com.renretix.baseui.components.views.edittext.LabeledEditText digit2;

  @NonNull
  public final com.renretix.baseui.components.views.edittext.LabeledEditText digit3;

  @NonNull
  public final com.renretix.baseui.components.views.edittext.LabeledEditText digit4;

  /**
   * Receives views that are already located; _localFieldCount is how many observable values the
   * subclass will watch.
   */
  protected ComponentFourDigitCodeV1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      com.renretix.baseui.components.views.edittext.LabeledEditText digit1,
      com.renretix.baseui.components.views.edittext.LabeledEditText digit2,
      com.renretix.baseui.components.views.edittext.LabeledEditText digit3,
      com.renretix.baseui.components.views.edittext.LabeledEditText digit4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
  }

  @NonNull
  public static ComponentFourDigitCodeV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentFourDigitCodeV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null. attachToRoot true adds the inflated view to root; false only uses a
    // non-null root for layout parameters.
    return ViewDataBinding.<ComponentFourDigitCodeV1Binding>inflateInternal(inflater, R.layout.component_four_digit_code_v1, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentFourDigitCodeV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentFourDigitCodeV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and the caller must add it.
    return ViewDataBinding.<ComponentFourDigitCodeV1Binding>inflateInternal(inflater, R.layout.component_four_digit_code_v1, null, false, component);
  }

  /**
   * view must be the root of an inflated component_four_digit_code_v1, tagged layout/component_four_digit_code_v1_0.
   */
  public static ComponentFourDigitCodeV1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentFourDigitCodeV1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of this layout.
    return (ComponentFourDigitCodeV1Binding)bind(component, view, R.layout.component_four_digit_code_v1);
  }
}
