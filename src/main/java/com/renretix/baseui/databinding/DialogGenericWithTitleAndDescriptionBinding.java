/*
 * Typed base for the dialog layout with a title, a description and one button: it exposes the
 * three views as final fields and keeps the model and click handler that a subclass turns into
 * view state. The static inflate and bind methods go to ViewDataBinding.inflateInternal or bind
 * with this layout's id. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(), so callers receive whichever concrete binding the library
 * registers for the layout.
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
 * Holds the views of the dialog_generic_with_title_and_description layout (title, description and its one button) and the dialog's model and click handler.
 */
public abstract class DialogGenericWithTitleAndDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button dialogButton;

  @NonNull
  public final android.widget.TextView dialogDescription;

  @NonNull
  public final android.widget.TextView dialogTitle;

  /**
   * Written only through the abstract setModel, so the subclass can mark its views for a rebind in
   * the same step; it may be null.
   */
  @Bindable
  protected com.renretix.baseui.dialogs.uimodel.GenericDialogUiModel mModel;

  /**
   * Also held here and set through an abstract setter, so a new handler reaches the button on the
   * next binding pass.
   */
  @Bindable
  protected android.view.View.OnClickListener mOnClick;

  /**
   * The views arrive already found by the subclass; _localFieldCount is how many observable fields
   * the subclass watches for changes.
   */
  protected DialogGenericWithTitleAndDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button dialogButton, android.widget.TextView dialogDescription, android.widget.TextView dialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogButton = dialogButton;
    this.dialogDescription = dialogDescription;
    this.dialogTitle = dialogTitle;
  }

  public abstract void setModel(@Nullable com.renretix.baseui.dialogs.uimodel.GenericDialogUiModel model);

  @Nullable
  public com.renretix.baseui.dialogs.uimodel.GenericDialogUiModel getModel() {
    return mModel;
  }

  public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

  @Nullable
  public android.view.View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static DialogGenericWithTitleAndDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGenericWithTitleAndDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under the given parent with the given attach choice and returns its
    // binding, typed by the explicit type argument.
    return ViewDataBinding.<DialogGenericWithTitleAndDescriptionBinding>inflateInternal(inflater, R.layout.dialog_generic_with_title_and_description, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGenericWithTitleAndDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGenericWithTitleAndDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<DialogGenericWithTitleAndDescriptionBinding>inflateInternal(inflater, R.layout.dialog_generic_with_title_and_description, null, false, component);
  }

  public static DialogGenericWithTitleAndDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGenericWithTitleAndDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from this layout, looked up by the layout's id.
    return (DialogGenericWithTitleAndDescriptionBinding)bind(component, view, R.layout.dialog_generic_with_title_and_description);
  }
}
