/*
 * Declares the bound views and variables of an option row with a radio button, a title, a subtitle
 * and a separately clickable text, plus static methods that inflate the layout or attach to an
 * inflated copy. Getters return the stored fields. The abstract setters are implemented by
 * ItemOptionClickableTextBindingImpl, which stores the value and schedules a rebind, so the views
 * change only when that pass runs.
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
 * Holds the views of the item_option_clickable_text layout (an option with a link text below it) and the option and its two click handlers.
 */
public abstract class ItemOptionClickableTextBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RadioButton radioButton;

  @NonNull
  public final android.widget.TextView textClickable;

  @NonNull
  public final android.widget.TextView textSubtitle;

  @NonNull
  public final android.widget.TextView textTitle;

  /**
   * Stays null until setOption is called; a null option is shown as empty texts, a hidden subtitle
   * and an unchecked radio button.
   */
  @Bindable
  protected com.renretix.baseui.components.adapters.OptionClickableText mOption;

  @Bindable
  protected android.view.View.OnClickListener mOnItemClick;

  @Bindable
  protected android.view.View.OnClickListener mOnTextClick;

  /**
   * Views arrive in the order the subclass reads them from its slot array; _localFieldCount is the
   * number of observable fields tracked, and the subclass passes 0.
   */
  protected ItemOptionClickableTextBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RadioButton radioButton, android.widget.TextView textClickable, android.widget.TextView textSubtitle, android.widget.TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.textClickable = textClickable;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  public abstract void setOption(@Nullable com.renretix.baseui.components.adapters.OptionClickableText option);

  @Nullable
  public com.renretix.baseui.components.adapters.OptionClickableText getOption() {
    return mOption;
  }

  public abstract void setOnItemClick(@Nullable android.view.View.OnClickListener onItemClick);

  @Nullable
  public android.view.View.OnClickListener getOnItemClick() {
    return mOnItemClick;
  }

  public abstract void setOnTextClick(@Nullable android.view.View.OnClickListener onTextClick);

  @Nullable
  public android.view.View.OnClickListener getOnTextClick() {
    return mOnTextClick;
  }

  @NonNull
  public static ItemOptionClickableTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOptionClickableTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOptionClickableTextBinding>inflateInternal(inflater, R.layout.item_option_clickable_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOptionClickableTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOptionClickableTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container until it is
    // added to one.
    return ViewDataBinding.<ItemOptionClickableTextBinding>inflateInternal(inflater, R.layout.item_option_clickable_text, null, false, component);
  }

  /**
   * For a view already inflated from item_option_clickable_text; it builds a binding instead of
   * inflating a new view.
   */
  public static ItemOptionClickableTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOptionClickableTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOptionClickableTextBinding)bind(component, view, R.layout.item_option_clickable_text);
  }
}
