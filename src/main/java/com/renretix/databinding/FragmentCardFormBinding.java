package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.renretix.R;

/**
 * Binding for fragment_card_form.
 */
public abstract class FragmentCardFormBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText cardNumberField;

  @NonNull
  public final TextInputEditText securityCodeTextField;

  protected FragmentCardFormBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputEditText cardNumberField, TextInputEditText securityCodeTextField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardNumberField = cardNumberField;
    this.securityCodeTextField = securityCodeTextField;
  }

  @NonNull
  public static FragmentCardFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCardFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCardFormBinding>inflateInternal(inflater, R.layout.fragment_card_form, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCardFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCardFormBinding>inflateInternal(inflater, R.layout.fragment_card_form, null, false, component);
  }

  public static FragmentCardFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCardFormBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCardFormBinding)bind(component, view, R.layout.fragment_card_form);
  }
}
