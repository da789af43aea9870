/*
 * Gives typed access to the image and title views of the item_vertical_view layout, one binding
 * per inflated item. The inflate overloads create a new tree from that layout, and bind wraps an
 * existing one. Each overload without a component argument uses DataBindingUtil's default
 * component.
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
 * Holds the views with an id in the item_vertical_view layout.
 */
public abstract class ItemVerticalViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView verticalImage;

  @NonNull
  public final android.widget.TextView verticalTitle;

  /**
   * Both fields are final and set once from views the subclass found.
   */
  protected ItemVerticalViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView verticalImage, android.widget.TextView verticalTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.verticalImage = verticalImage;
    this.verticalTitle = verticalTitle;
  }

  @NonNull
  public static ItemVerticalViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the item that parent's layout params but
    // leaves adding it to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVerticalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVerticalViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVerticalViewBinding>inflateInternal(inflater, R.layout.item_vertical_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemVerticalViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Works like the four-argument form with no parent and no attach.
    return ViewDataBinding.<ItemVerticalViewBinding>inflateInternal(inflater, R.layout.item_vertical_view, null, false, component);
  }

  public static ItemVerticalViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVerticalViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_vertical_view, and the cast returns this binding type.
    return (ItemVerticalViewBinding)bind(component, view, R.layout.item_vertical_view);
  }
}
