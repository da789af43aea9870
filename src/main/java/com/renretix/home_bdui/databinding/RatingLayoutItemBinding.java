/*
 * Gives typed access to the one TextView of the rating_layout_item layout, and the ways to get it.
 * The inflate overloads build the layout through ViewDataBinding.inflateInternal. The bind
 * overloads wrap a view already inflated from that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, so every path meets at those two
 * ViewDataBinding entry points. RatingLayoutItemBindingImpl finds the view and passes it to the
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
 * Holds the views with an id in the rating_layout_item layout.
 */
public abstract class RatingLayoutItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView ratingValue;

  /**
   * Subclasses pass the view found for R.id.rating_value and the count of observed fields, which
   * is zero in the shown implementation.
   */
  protected RatingLayoutItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView ratingValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ratingValue = ratingValue;
  }

  @NonNull
  public static RatingLayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RatingLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RatingLayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RatingLayoutItemBinding>inflateInternal(inflater, R.layout.rating_layout_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RatingLayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller has to add the returned root
    // itself.
    return ViewDataBinding.<RatingLayoutItemBinding>inflateInternal(inflater, R.layout.rating_layout_item, null, false, component);
  }

  public static RatingLayoutItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RatingLayoutItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RatingLayoutItemBinding)bind(component, view, R.layout.rating_layout_item);
  }
}
