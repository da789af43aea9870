/*
 * Gives typed access to the five views with ids in the swimlane_card layout: the avatar and main
 * ImageViews, the title and tag TextViews, and a horizontal LinearLayout. The inflate overloads
 * build the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap an already
 * inflated view. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones. SwimlaneCardBindingImpl locates the views and passes them to the protected
 * constructor in a fixed order.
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
 * Holds the views with an id in the swimlane_card layout.
 */
public abstract class SwimlaneCardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView avatar;

  @NonNull
  public final android.widget.TextView cardTitle;

  @NonNull
  public final android.widget.LinearLayout horizontalStack;

  @NonNull
  public final android.widget.ImageView mainImage;

  @NonNull
  public final android.widget.TextView tag;

  /**
   * The five view arguments are matched by position, so a subclass must pass them in this order:
   * avatar, cardTitle, horizontalStack, mainImage, tag.
   */
  protected SwimlaneCardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView avatar, android.widget.TextView cardTitle, android.widget.LinearLayout horizontalStack, android.widget.ImageView mainImage, android.widget.TextView tag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.cardTitle = cardTitle;
    this.horizontalStack = horizontalStack;
    this.mainImage = mainImage;
    this.tag = tag;
  }

  @NonNull
  public static SwimlaneCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a parent and attachToRoot false, the layout's root takes its layout params from that
    // parent without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SwimlaneCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SwimlaneCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SwimlaneCardBinding>inflateInternal(inflater, R.layout.swimlane_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SwimlaneCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and unattached; the caller places the returned root.
    return ViewDataBinding.<SwimlaneCardBinding>inflateInternal(inflater, R.layout.swimlane_card, null, false, component);
  }

  public static SwimlaneCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwimlaneCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (SwimlaneCardBinding)bind(component, view, R.layout.swimlane_card);
  }
}
