/*
 * Gives typed access to the one TextView of the swimlane_text_item layout, and the ways to get it.
 * The inflate overloads create the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view already inflated from it. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, so all paths meet at
 * those two entry points. SwimlaneTextItemBindingImpl finds the TextView and passes it to the
 * protected constructor.
 */
package com.renretix.home_bdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.home_bdui.R;

/**
 * Holds the views with an id in the swimlane_text_item layout.
 */
public abstract class SwimlaneTextItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView swimlaneText;

  /**
   * The TextView found for R.id.swimlane_text comes in with the count of observed fields, which is
   * zero in the shown implementation.
   */
  protected SwimlaneTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView swimlaneText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swimlaneText = swimlaneText;
  }

  @NonNull
  public static SwimlaneTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SwimlaneTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent and unattached, leaving the caller to place the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SwimlaneTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SwimlaneTextItemBinding>inflateInternal(inflater, R.layout.swimlane_text_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SwimlaneTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SwimlaneTextItemBinding>inflateInternal(inflater, R.layout.swimlane_text_item, null, false, component);
  }

  public static SwimlaneTextItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwimlaneTextItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SwimlaneTextItemBinding)bind(component, view, R.layout.swimlane_text_item);
  }
}
