/*
 * Gives typed access to the single TextView in layout_peya_rating_view and the static ways to
 * obtain it. The inflate overloads create the layout through ViewDataBinding.inflateInternal, and
 * the bind overloads wrap a view that was already inflated from that layout. Each overload without
 * a component passes DataBindingUtil.getDefaultComponent() to its sibling that takes one.
 */
package com.renretix.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.baseui.R;

/**
 * Holds the view of the layout_peya_rating_view layout: the rating text that PeyaRatingView shows on its card.
 */
public abstract class LayoutPeyaRatingViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvRatingViewRating;

  /**
   * _localFieldCount is the number of observable fields the binding watches;
   * LayoutPeyaRatingViewBindingImpl passes 0 because the layout declares none.
   */
  protected LayoutPeyaRatingViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvRatingViewRating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRatingViewRating = tvRatingViewRating;
  }

  @NonNull
  public static LayoutPeyaRatingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPeyaRatingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPeyaRatingViewBinding>inflateInternal(inflater, R.layout.layout_peya_rating_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPeyaRatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPeyaRatingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the layout's own root layout params are not applied until the
    // view is added to one.
    return ViewDataBinding.<LayoutPeyaRatingViewBinding>inflateInternal(inflater, R.layout.layout_peya_rating_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_peya_rating_view instead of inflating a new one.
   */
  public static LayoutPeyaRatingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPeyaRatingViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutPeyaRatingViewBinding)bind(component, view, R.layout.layout_peya_rating_view);
  }
}
