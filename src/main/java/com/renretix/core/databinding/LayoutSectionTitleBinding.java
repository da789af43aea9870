/*
 * Exposes the single text view of layout_section_title and the inflate and bind entry points for
 * that layout. Overloads without a component argument take the default binding component and
 * delegate to those that use it, which inflate the layout or look it up by
 * R.layout.layout_section_title.
 */
package com.renretix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.core.R;

/**
 * Holds the view of the layout_section_title layout: the title of a backend section component.
 */
public abstract class LayoutSectionTitleBinding extends ViewDataBinding {
  /**
   * Filled from id text_view inside the root; since nothing is bound to it, writing its text is
   * left to callers.
   */
  @NonNull
  public final android.widget.TextView textView;

  /**
   * Receives the view already found and only stores it.
   */
  protected LayoutSectionTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static LayoutSectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new section title under root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSectionTitleBinding>inflateInternal(inflater, R.layout.layout_section_title, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, XML layout parameters on the root are ignored until the view is added to
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutSectionTitleBinding>inflateInternal(inflater, R.layout.layout_section_title, null, false, component);
  }

  public static LayoutSectionTitleBinding bind(@NonNull View view) {
    // The view must be the root of an inflated layout_section_title.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSectionTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup by this layout id is what makes the cast hold.
    return (LayoutSectionTitleBinding)bind(component, view, R.layout.layout_section_title);
  }
}
