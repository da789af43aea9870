/*
 * Declares the typed binding for the item_tab_header layout. It exposes the layout's ToggleButton
 * as a field and holds a header tab model and a click listener as bindable variables. The setters
 * are left to the subclass, which marks dirty bits and rebinds, while the getters return the
 * stored values. All the static inflate and bind overloads resolve this layout's id through
 * ViewDataBinding, using DataBindingUtil's default component when none is given.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.R;
import com.renretix.detail.entities.ui.header.tabs.HeaderTabsUiModel;

/**
 * Binding for item_tab_header, with the variables option, onClick.
 */
public abstract class ItemTabHeaderBinding extends ViewDataBinding {
  /**
   * Filled from binding slot 1, which the subclass maps to the view with id button.
   */
  @NonNull
  public final ToggleButton button;

  @Bindable
  protected HeaderTabsUiModel mOption;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The ToggleButton arrives already found by the subclass's view mapping, so this constructor
   * only stores it.
   */
  protected ItemTabHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ToggleButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setOption(@Nullable HeaderTabsUiModel option);

  @Nullable
  public HeaderTabsUiModel getOption() {
    return mOption;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ItemTabHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTabHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTabHeaderBinding>inflateInternal(inflater, R.layout.item_tab_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTabHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTabHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<ItemTabHeaderBinding>inflateInternal(inflater, R.layout.item_tab_header, null, false, component);
  }

  public static ItemTabHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTabHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTabHeaderBinding)bind(component, view, R.layout.item_tab_header);
  }
}
