/*
 * Abstract binding type for the menu choice dialog, which has no variables and only hands out the
 * cancel button and the options list as public final fields. The inflate overloads create the
 * views from menu_choice_dialog, and bind wraps a view already inflated from it. Overloads without
 * a component pass DataBindingUtil's default component on.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.ListView;
import com.renretix.R;

/**
 * Binding for menu_choice_dialog.
 */
public abstract class MenuChoiceDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancelBottomSheet;

  @NonNull
  public final ListView listMenuOptions;

  /**
   * The subclass passes the views it found by id, so these fields are set once and never change.
   */
  protected MenuChoiceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btCancelBottomSheet, ListView listMenuOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancelBottomSheet = btCancelBottomSheet;
    this.listMenuOptions = listMenuOptions;
  }

  @NonNull
  public static MenuChoiceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuChoiceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the binding the mapper creates for this layout; root and attachToRoot are passed to
    // the inflater.
    return ViewDataBinding.<MenuChoiceDialogBinding>inflateInternal(inflater, R.layout.menu_choice_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static MenuChoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuChoiceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MenuChoiceDialogBinding>inflateInternal(inflater, R.layout.menu_choice_dialog, null, false, component);
  }

  public static MenuChoiceDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuChoiceDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper picks the binding by layout id, and the result is cast to this type.
    return (MenuChoiceDialogBinding)bind(component, view, R.layout.menu_choice_dialog);
  }
}
