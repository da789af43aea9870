/*
 * Gives the review sample screen typed handles on its send-tip button and the FrameLayout
 * tipWidgetLayout; it has no variables. Every inflate and bind overload ends in the data binding
 * library with this layout's id. The overloads without a component pass DataBindingUtil's current
 * default.
 */
package com.renretix.tips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.tips.R;

/**
 * Typed access to the views of activity_review_sample. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class ActivityReviewSampleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button sendTipButton;

  @NonNull
  public final android.widget.FrameLayout tipWidgetLayout;

  /**
   * Only the concrete subclass calls this, with views it found while mapping the tree and 0
   * observable slots.
   */
  protected ActivityReviewSampleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button sendTipButton,
      android.widget.FrameLayout tipWidgetLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendTipButton = sendTipButton;
    this.tipWidgetLayout = tipWidgetLayout;
  }

  @NonNull
  public static ActivityReviewSampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null; attachToRoot then has no effect and no layout params are taken from a
   * parent.
   */
  @NonNull
  @Deprecated
  public static ActivityReviewSampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewSampleBinding>inflateInternal(inflater, R.layout.activity_review_sample, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReviewSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewSampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as inflate(inflater, null, false, component): it gives a detached tree that the caller
    // must place itself.
    return ViewDataBinding.<ActivityReviewSampleBinding>inflateInternal(inflater, R.layout.activity_review_sample, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_review_sample, tagged layout/activity_review_sample_0.
   */
  public static ActivityReviewSampleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library rejects a view whose tag is not for this layout before the cast.
   */
  @Deprecated
  public static ActivityReviewSampleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReviewSampleBinding)bind(component, view, R.layout.activity_review_sample);
  }
}
