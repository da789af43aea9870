/*
 * Gives typed access to the two TextViews of rating_view: the rating and its description. inflate
 * creates the layout through ViewDataBinding.inflateInternal, and bind wraps a view already
 * inflated from it. Overloads without a component pass DataBindingUtil.getDefaultComponent() on,
 * so every path ends in one of the two component-taking calls.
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
 * Holds the views of the rating_view layout: the rating text and its description.
 */
public abstract class RatingViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvRatingViewDescription;

  @NonNull
  public final android.widget.TextView tvRatingViewRating;

  /**
   * Takes description before rating. RatingViewBindingImpl matches this order by passing
   * bindings[2] and then bindings[1], following the slots its sViewsWithIds assigns.
   */
  protected RatingViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvRatingViewDescription, android.widget.TextView tvRatingViewRating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRatingViewDescription = tvRatingViewDescription;
    this.tvRatingViewRating = tvRatingViewRating;
  }

  @NonNull
  public static RatingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RatingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RatingViewBinding>inflateInternal(inflater, R.layout.rating_view, root, attachToRoot, component);
  }

  @NonNull
  public static RatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RatingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout's root layout params are not applied until the view is added to
    // one.
    return ViewDataBinding.<RatingViewBinding>inflateInternal(inflater, R.layout.rating_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from rating_view instead of inflating a new one.
   */
  public static RatingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RatingViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (RatingViewBinding)bind(component, view, R.layout.rating_view);
  }
}
