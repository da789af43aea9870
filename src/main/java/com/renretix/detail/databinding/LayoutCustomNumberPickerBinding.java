/*
 * Typed handle for the layout_custom_number_picker resource. It exposes two image buttons, a
 * ConstraintLayout and the text view for the current value as final fields, so callers can attach
 * listeners and set text directly. There are no bindable variables, so the code holding this
 * binding must wire up all behaviour itself. Instances come from the inflate overloads, which
 * build the layout, or the bind overloads, which wrap an existing tree. The short forms pass
 * DataBindingUtil's default component.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.R;

/**
 * Binding for layout_custom_number_picker.
 */
public abstract class LayoutCustomNumberPickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonMinus;

  @NonNull
  public final ImageButton buttonPlus;

  @NonNull
  public final ConstraintLayout numberPickerRoot;

  @NonNull
  public final TextView textCurrentValue;

  /**
   * The subclass fixes the order of the view arguments by casting array slots 1 to 4 in this same
   * order. Swapping the two ImageButton arguments would still compile but would attach the wrong
   * button to each field.
   */
  protected LayoutCustomNumberPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton buttonMinus, ImageButton buttonPlus, ConstraintLayout numberPickerRoot, TextView textCurrentValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonMinus = buttonMinus;
    this.buttonPlus = buttonPlus;
    this.numberPickerRoot = numberPickerRoot;
    this.textCurrentValue = textCurrentValue;
  }

  @NonNull
  public static LayoutCustomNumberPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCustomNumberPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCustomNumberPickerBinding>inflateInternal(inflater, R.layout.layout_custom_number_picker, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCustomNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCustomNumberPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCustomNumberPickerBinding>inflateInternal(inflater, R.layout.layout_custom_number_picker, null, false, component);
  }

  public static LayoutCustomNumberPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCustomNumberPickerBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCustomNumberPickerBinding)bind(component, view, R.layout.layout_custom_number_picker);
  }
}
