/*
 * Base type for bindings of one_click_layout, exposing eight child views as public final fields:
 * add, remove and bubble-add buttons, two counters, the bubble counter's container, a card holding
 * the buttons and a progress spinner. The type declares no bindable variables, so these views
 * change only through calls on them. Static factories inflate the layout or wrap an inflated view,
 * using the default DataBindingComponent unless a component is passed to a deprecated overload.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.R;

/**
 * Binding for one_click_layout.
 */
public abstract class OneClickLayoutBinding extends ViewDataBinding {
  /**
   * Each field is set once in the constructor, and the views are never reassigned.
   */
  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final ImageButton bubbleAddButton;

  @NonNull
  public final TextView bubbleCounter;

  @NonNull
  public final LinearLayout bubbleCounterContainer;

  @NonNull
  public final CardView buttonsCardContainer;

  @NonNull
  public final TextView counter;

  @NonNull
  public final ImageButton removeButton;

  @NonNull
  public final ProgressBar spinner;

  /**
   * The subclass passes the views in a fixed order. Swapping two arguments of the same type, such
   * as the ImageButtons, would still compile but leave fields pointing at the wrong views.
   */
  protected OneClickLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton addButton, ImageButton bubbleAddButton, TextView bubbleCounter, LinearLayout bubbleCounterContainer, CardView buttonsCardContainer, TextView counter, ImageButton removeButton, ProgressBar spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.bubbleAddButton = bubbleAddButton;
    this.bubbleCounter = bubbleCounter;
    this.bubbleCounterContainer = bubbleCounterContainer;
    this.buttonsCardContainer = buttonsCardContainer;
    this.counter = counter;
    this.removeButton = removeButton;
    this.spinner = spinner;
  }

  @NonNull
  public static OneClickLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This keeps the caller's parent and attach flag, and only supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OneClickLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OneClickLayoutBinding>inflateInternal(inflater, R.layout.one_click_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OneClickLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OneClickLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the XML layout parameters of the root are not applied.
    return ViewDataBinding.<OneClickLayoutBinding>inflateInternal(inflater, R.layout.one_click_layout, null, false, component);
  }

  public static OneClickLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OneClickLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // This cast holds only when view is the root of a one_click_layout inflation.
    return (OneClickLayoutBinding)bind(component, view, R.layout.one_click_layout);
  }
}
