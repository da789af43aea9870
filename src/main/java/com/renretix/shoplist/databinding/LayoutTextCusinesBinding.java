/*
 * Base type for the cuisine-text binding. It exposes textCuisineName and textDotSeparator, two
 * TextViews, as public final fields and declares no bindable variables. inflate builds the tree
 * from R.layout.layout_text_cusines, and bind wraps a tree that already exists. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and forward to the overloads
 * that take a component.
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
 * Holds the views with an id in the layout_text_cusines layout.
 */
public abstract class LayoutTextCusinesBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textCuisineName;

  @NonNull
  public final android.widget.TextView textDotSeparator;

  /**
   * The views are resolved by the subclass and stored as given; being final, they stay fixed for
   * the binding's life.
   */
  protected LayoutTextCusinesBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textCuisineName, android.widget.TextView textDotSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textCuisineName = textCuisineName;
    this.textDotSeparator = textDotSeparator;
  }

  @NonNull
  public static LayoutTextCusinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default component; the four-argument overload inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTextCusinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTextCusinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Attaches the new tree to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutTextCusinesBinding>inflateInternal(inflater, R.layout.layout_text_cusines, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutTextCusinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutTextCusinesBinding>inflateInternal(inflater, R.layout.layout_text_cusines, null, false, component);
  }

  public static LayoutTextCusinesBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTextCusinesBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the base bind build the matching binding for the view.
    return (LayoutTextCusinesBinding)bind(component, view, R.layout.layout_text_cusines);
  }
}
