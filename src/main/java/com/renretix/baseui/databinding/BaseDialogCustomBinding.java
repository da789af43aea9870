/*
 * Holds typed references to the views of the base_dialog_custom layout, and creates itself either
 * by inflating that layout or by binding a view already inflated from it. Every static inflate and
 * bind method goes through ViewDataBinding with a data binding component: either the one passed in
 * or DataBindingUtil's default. The constructor only stores the views it is given, each annotated
 * as non-null.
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
 * Holds the views of the base_dialog_custom layout: the optional image, the body with title and message, and the row the dialog adds its buttons to.
 */
public abstract class BaseDialogCustomBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView customDialogImage;

  @NonNull
  public final android.widget.TextView customDialogMessage;

  @NonNull
  public final android.widget.TextView customDialogTitle;

  @NonNull
  public final android.widget.LinearLayout relativeBody;

  @NonNull
  public final android.widget.LinearLayout relativeButtons;

  /**
   * The view references are set once, here; the parent class stores the component, the root and
   * the count of observed fields.
   */
  protected BaseDialogCustomBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView customDialogImage, android.widget.TextView customDialogMessage, android.widget.TextView customDialogTitle, android.widget.LinearLayout relativeBody, android.widget.LinearLayout relativeButtons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customDialogImage = customDialogImage;
    this.customDialogMessage = customDialogMessage;
    this.customDialogTitle = customDialogTitle;
    this.relativeBody = relativeBody;
    this.relativeButtons = relativeButtons;
  }

  @NonNull
  public static BaseDialogCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root. root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The overloads that take a component are marked deprecated; the other overloads pass the
    // default component.
    return ViewDataBinding.<BaseDialogCustomBinding>inflateInternal(inflater, R.layout.base_dialog_custom, root, attachToRoot, component);
  }

  @NonNull
  public static BaseDialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must add the root view wherever it is needed.
    return ViewDataBinding.<BaseDialogCustomBinding>inflateInternal(inflater, R.layout.base_dialog_custom, null, false, component);
  }

  public static BaseDialogCustomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDialogCustomBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a base_dialog_custom layout; the result is cast to this type.
    return (BaseDialogCustomBinding)bind(component, view, R.layout.base_dialog_custom);
  }
}
