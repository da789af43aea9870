/*
 * Typed base for the two-button dialog layout: it exposes the title, the description and the
 * negative and positive buttons as final fields, and keeps the model plus one click handler per
 * button. A subclass implements the three abstract setters and turns the stored values into view
 * state. The static inflate and bind methods pass this layout's id to ViewDataBinding, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.renretix.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.baseui.R;

/**
 * Holds the views of the dialog_two_buttons layout (title, description, the negative and the positive button) and the dialog's model and click handlers.
 */
public abstract class DialogTwoButtonsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView dialogDescription;

  @NonNull
  public final android.widget.Button dialogNegativeButton;

  @NonNull
  public final android.widget.Button dialogPositiveButton;

  @NonNull
  public final android.widget.TextView dialogTitle;

  /**
   * Set only through the abstract setModel so the subclass can flag its text views for a rebind;
   * null is allowed.
   */
  @Bindable
  protected com.renretix.baseui.dialogs.uimodel.TwoButtonDialogUiModel mModel;

  /**
   * The handler for the negative button; kept apart from the positive one so each can change
   * without touching the other button.
   */
  @Bindable
  protected android.view.View.OnClickListener mOnNegativeClick;

  @Bindable
  protected android.view.View.OnClickListener mOnPositiveClick;

  /**
   * Parameters follow the fields' alphabetical order, not the layout's order; the subclass maps
   * its slots onto them.
   */
  protected DialogTwoButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView dialogDescription, android.widget.Button dialogNegativeButton, android.widget.Button dialogPositiveButton, android.widget.TextView dialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogDescription = dialogDescription;
    this.dialogNegativeButton = dialogNegativeButton;
    this.dialogPositiveButton = dialogPositiveButton;
    this.dialogTitle = dialogTitle;
  }

  public abstract void setModel(@Nullable com.renretix.baseui.dialogs.uimodel.TwoButtonDialogUiModel model);

  @Nullable
  public com.renretix.baseui.dialogs.uimodel.TwoButtonDialogUiModel getModel() {
    return mModel;
  }

  public abstract void setOnNegativeClick(@Nullable android.view.View.OnClickListener onNegativeClick);

  @Nullable
  public android.view.View.OnClickListener getOnNegativeClick() {
    return mOnNegativeClick;
  }

  public abstract void setOnPositiveClick(@Nullable android.view.View.OnClickListener onPositiveClick);

  @Nullable
  public android.view.View.OnClickListener getOnPositiveClick() {
    return mOnPositiveClick;
  }

  @NonNull
  public static DialogTwoButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTwoButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under the given parent, attaching only if asked, and returns the binding typed by
    // the explicit type argument.
    return ViewDataBinding.<DialogTwoButtonsBinding>inflateInternal(inflater, R.layout.dialog_two_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTwoButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTwoButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so layout parameters from a parent are not applied and the caller
    // adds the root view.
    return ViewDataBinding.<DialogTwoButtonsBinding>inflateInternal(inflater, R.layout.dialog_two_buttons, null, false, component);
  }

  public static DialogTwoButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTwoButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from this layout, by the layout's id.
    return (DialogTwoButtonsBinding)bind(component, view, R.layout.dialog_two_buttons);
  }
}
