/*
 * Binding for section_list_grid_item_layout that exposes two child views as final fields, an image
 * view and a text view. Subclasses hand those views to the protected constructor, which stores
 * them alongside the base state. Static inflate and bind factories create instances. Short
 * overloads supply DataBindingUtil's default component and forward to the component-taking twins
 * that carry the layout id.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.R;

/**
 * Binding for section_list_grid_item_layout.
 */
public abstract class SectionListGridItemLayoutBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so the field stays tied to the view handed in at
   * construction.
   */
  @NonNull
  public final ImageView imageSection;

  @NonNull
  public final TextView textSectionName;

  /**
   * Takes the two child views in addition to the base arguments and stores them after super
   * returns.
   */
  protected SectionListGridItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageSection, TextView textSectionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageSection = imageSection;
    this.textSectionName = textSectionName;
  }

  @NonNull
  public static SectionListGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionListGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionListGridItemLayoutBinding>inflateInternal(inflater, R.layout.section_list_grid_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SectionListGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionListGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the item root is returned unattached for the caller to
    // place.
    return ViewDataBinding.<SectionListGridItemLayoutBinding>inflateInternal(inflater, R.layout.section_list_grid_item_layout, null, false, component);
  }

  public static SectionListGridItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionListGridItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base bind's result for this layout id.
    return (SectionListGridItemLayoutBinding)bind(component, view, R.layout.section_list_grid_item_layout);
  }
}
