/*
 * Gives typed access to the alchemist_text_view layout through a ViewDataBinding, with static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads, which pass R.layout.alchemist_text_view to the base class's inflate or
 * bind helpers. AlchemistTextViewBindingImpl subclasses it and supplies the TextView it finds in
 * the tree.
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
 * Holds the views with an id in the alchemist_text_view layout.
 */
public abstract class AlchemistTextViewBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view mapped under R.id.text_view; being final, it
   * points at that one view for the binding's whole life.
   */
  @NonNull
  public final android.widget.TextView textView;

  /**
   * _localFieldCount tells the base class how many observable fields to track;
   * AlchemistTextViewBindingImpl passes 0.
   */
  protected AlchemistTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static AlchemistTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root and attachToRoot keep their LayoutInflater meaning: a null root leaves the inflated
    // view detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlchemistTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlchemistTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlchemistTextViewBinding>inflateInternal(inflater, R.layout.alchemist_text_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AlchemistTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false inflates the layout detached and without parent layout
    // parameters.
    return ViewDataBinding.<AlchemistTextViewBinding>inflateInternal(inflater, R.layout.alchemist_text_view, null, false, component);
  }

  public static AlchemistTextViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlchemistTextViewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated alchemist_text_view layout, since the helper's result
    // is cast to this type.
    return (AlchemistTextViewBinding)bind(component, view, R.layout.alchemist_text_view);
  }
}
