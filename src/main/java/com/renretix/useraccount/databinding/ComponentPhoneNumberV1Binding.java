/*
 * Gives typed access to the four views of R.layout.component_phone_number_v1: the country selector
 * container, its flag image, the prefix text and the number field. All inflate and bind overloads
 * reach ViewDataBinding, which builds the concrete binding and returns it as this type. The
 * enter-number binding includes this layout and writes the prefix, number and hint into these
 * fields.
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
 * Typed access to the views of component_phone_number_v1. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class ComponentPhoneNumberV1Binding extends ViewDataBinding {
  /**
   * The enter-number binding sets the click listener for choosing a country on this container.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout countrySelector;

  @NonNull
  public final android.widget.ImageView flag;

  @NonNull
  public final com.renretix.baseui.components.views.edittext.LabeledEditText phoneNumber;

  @NonNull
  public final android.widget.TextView phonePrefix;

  /**
   * Parameters arrive in alphabetical order of field name, not in slot order. The subclass
   * therefore passes slot 4 as phoneNumber and slot 3 as phonePrefix.
   */
  protected ComponentPhoneNumberV1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout countrySelector,
      android.widget.ImageView flag,
      com.renretix.baseui.components.views.edittext.LabeledEditText phoneNumber,
      android.widget.TextView phonePrefix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countrySelector = countrySelector;
    this.flag = flag;
    this.phoneNumber = phoneNumber;
    this.phonePrefix = phonePrefix;
  }

  @NonNull
  public static ComponentPhoneNumberV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentPhoneNumberV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot false, a non-null root only supplies layout parameters.
    return ViewDataBinding.<ComponentPhoneNumberV1Binding>inflateInternal(inflater, R.layout.component_phone_number_v1, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentPhoneNumberV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentPhoneNumberV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached root view for the caller to place.
    return ViewDataBinding.<ComponentPhoneNumberV1Binding>inflateInternal(inflater, R.layout.component_phone_number_v1, null, false, component);
  }

  /**
   * view must be the root of an inflated component_phone_number_v1, tagged layout/component_phone_number_v1_0.
   */
  public static ComponentPhoneNumberV1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentPhoneNumberV1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ComponentPhoneNumberV1Binding)bind(component, view, R.layout.component_phone_number_v1);
  }
}
