/*
 * Typed base for the item_option layout: it exposes the radio button, the title and the subtitle
 * as final fields and keeps the option shown and the handler for a click on the item. A subclass
 * implements the two abstract setters and maps the values onto the views. The static inflate and
 * bind methods pass this layout's id to ViewDataBinding, with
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
 * Holds the views of the item_option layout (the radio button, the title and the subtitle of an option) and the option and its click handler.
 */
public abstract class ItemOptionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RadioButton radioButton;

  @NonNull
  public final android.widget.TextView textSubtitle;

  @NonNull
  public final android.widget.TextView textTitle;

  /**
   * Set only through the abstract setOption so the subclass can flag the views for a rebind; may
   * be null.
   */
  @Bindable
  protected com.renretix.baseui.components.adapters.Option mOption;

  /**
   * Held apart from the option so swapping the handler does not re-read the option's texts.
   */
  @Bindable
  protected android.view.View.OnClickListener mOnItemClick;

  /**
   * Parameters come in the fields' alphabetical order; the subclass maps its slots onto them.
   */
  protected ItemOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RadioButton radioButton, android.widget.TextView textSubtitle, android.widget.TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  public abstract void setOption(@Nullable com.renretix.baseui.components.adapters.Option option);

  @Nullable
  public com.renretix.baseui.components.adapters.Option getOption() {
    return mOption;
  }

  public abstract void setOnItemClick(@Nullable android.view.View.OnClickListener onItemClick);

  @Nullable
  public android.view.View.OnClickListener getOnItemClick() {
    return mOnItemClick;
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under the given parent, attaching only if asked, and returns the binding typed by
    // the explicit type argument.
    return ViewDataBinding.<ItemOptionBinding>inflateInternal(inflater, R.layout.item_option, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, as a list adapter might use before handing the view over.
    return ViewDataBinding.<ItemOptionBinding>inflateInternal(inflater, R.layout.item_option, null, false, component);
  }

  public static ItemOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from this layout, by the layout's id.
    return (ItemOptionBinding)bind(component, view, R.layout.item_option);
  }
}
