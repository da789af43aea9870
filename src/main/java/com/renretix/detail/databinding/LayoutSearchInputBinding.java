/*
 * Gives typed access to the view tree of layout_search_input, exposing a Material TextInputLayout
 * and a TextInputEditText as fields. Inflate and bind overloads without a component pass
 * DataBindingUtil's default one to the component-taking overloads. Those end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id, and the binding
 * built there supplies the two views to the constructor.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renretix.detail.R;

/**
 * Binding for layout_search_input.
 */
public abstract class LayoutSearchInputBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor; the annotation promises a non-null view after
   * construction.
   */
  @NonNull
  public final TextInputLayout searchTextInputLayout;

  @NonNull
  public final TextInputEditText searchView;

  /**
   * Stores the two views in the order given: the TextInputLayout first, then the
   * TextInputEditText.
   */
  protected LayoutSearchInputBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputLayout searchTextInputLayout, TextInputEditText searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchTextInputLayout = searchTextInputLayout;
    this.searchView = searchView;
  }

  @NonNull
  public static LayoutSearchInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSearchInputBinding>inflateInternal(inflater, R.layout.layout_search_input, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSearchInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned root is unattached.
    return ViewDataBinding.<LayoutSearchInputBinding>inflateInternal(inflater, R.layout.layout_search_input, null, false, component);
  }

  public static LayoutSearchInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSearchInputBinding)bind(component, view, R.layout.layout_search_input);
  }
}
