/*
 * Exposes the sort options list of dialog_sort_option together with three bindable values: a title
 * and two click listeners. Callers set these through the abstract setters, which the concrete
 * subclass implements by storing the value, flagging it dirty and asking for a rebind. The getters
 * here just return the stored fields. The inflate and bind overloads all lead to inflateInternal
 * or the ViewDataBinding bind call, using DataBindingUtil's default component when none is given.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renretix.detail.R;

/**
 * Binding for dialog_sort_option, with the variables title, onCancel, onAccept.
 */
public abstract class DialogSortOptionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listOfOptions;

  /**
   * Stored by setTitle and read by the rebind; null until a title is set.
   */
  @Bindable
  protected String mTitle;

  /**
   * Null until set; the rebind hands whatever is here to the cancel view, so a null value leaves
   * that view without a click listener.
   */
  @Bindable
  protected View.OnClickListener mOnCancel;

  @Bindable
  protected View.OnClickListener mOnAccept;

  protected DialogSortOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView listOfOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listOfOptions = listOfOptions;
  }

  /**
   * Implemented by the subclass, which also notifies property listeners of the change.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setOnCancel(@Nullable View.OnClickListener onCancel);

  @Nullable
  public View.OnClickListener getOnCancel() {
    return mOnCancel;
  }

  public abstract void setOnAccept(@Nullable View.OnClickListener onAccept);

  @Nullable
  public View.OnClickListener getOnAccept() {
    return mOnAccept;
  }

  @NonNull
  public static DialogSortOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSortOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only lends layout parameters.
    return ViewDataBinding.<DialogSortOptionBinding>inflateInternal(inflater, R.layout.dialog_sort_option, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSortOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSortOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogSortOptionBinding>inflateInternal(inflater, R.layout.dialog_sort_option, null, false, component);
  }

  public static DialogSortOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSortOptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSortOptionBinding)bind(component, view, R.layout.dialog_sort_option);
  }
}
