/*
 * Declares the typed binding for the item_sort_option layout. It holds the option model and the
 * click listener as bindable fields, leaves their setters to the subclass, and offers static
 * factories. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout's id.
 * The overloads without a component pass DataBindingUtil's default one.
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
import com.renretix.detail.R;
import com.renretix.detail.entities.ui.shelve.SortOptionUiModel;

/**
 * Binding for item_sort_option, with the variables option, onClick.
 */
public abstract class ItemSortOptionBinding extends ViewDataBinding {
  /**
   * Written only through setOption in the subclass, which also marks the option views dirty.
   * getOption returns it as it is, so it may be null.
   */
  @Bindable
  protected SortOptionUiModel mOption;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Subclasses pass their count of observed fields. ItemSortOptionBindingImpl passes 0, and its
   * onFieldChange handles none.
   */
  protected ItemSortOptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOption(@Nullable SortOptionUiModel option);

  @Nullable
  public SortOptionUiModel getOption() {
    return mOption;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ItemSortOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSortOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSortOptionBinding>inflateInternal(inflater, R.layout.item_sort_option, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSortOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSortOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root is given as null and attachToRoot as false, so the inflated view
    // comes back detached and the caller must add it.
    return ViewDataBinding.<ItemSortOptionBinding>inflateInternal(inflater, R.layout.item_sort_option, null, false, component);
  }

  public static ItemSortOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSortOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the given view by this layout's id and casts it to this type.
    return (ItemSortOptionBinding)bind(component, view, R.layout.item_sort_option);
  }
}
