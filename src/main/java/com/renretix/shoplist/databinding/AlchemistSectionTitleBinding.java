/*
 * Provides static factories that produce a binding for the alchemist_section_title layout.
 * Inflation and binding both end in ViewDataBinding helpers keyed by
 * R.layout.alchemist_section_title; the overloads that lack a component first ask DataBindingUtil
 * for the default one. No child of this layout carries an id, so the class keeps only what
 * ViewDataBinding already holds.
 */
package com.renretix.shoplist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.shoplist.R;

/**
 * Holds the views with an id in the alchemist_section_title layout.
 */
public abstract class AlchemistSectionTitleBinding extends ViewDataBinding {
  protected AlchemistSectionTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AlchemistSectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlchemistSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates under the given parent and attaches only when attachToRoot is true; with false the
   * parent is used only to build the root's layout params.
   */
  @Deprecated
  @NonNull
  public static AlchemistSectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlchemistSectionTitleBinding>inflateInternal(inflater, R.layout.alchemist_section_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AlchemistSectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AlchemistSectionTitleBinding>inflateInternal(inflater, R.layout.alchemist_section_title, null, false, component);
  }

  public static AlchemistSectionTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for an existing view against this layout id and casts it to this type.
   */
  @Deprecated
  public static AlchemistSectionTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (AlchemistSectionTitleBinding)bind(component, view, R.layout.alchemist_section_title);
  }
}
