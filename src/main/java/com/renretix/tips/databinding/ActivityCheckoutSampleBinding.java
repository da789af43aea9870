/*
 * Gives the sample checkout screen typed handles on its two tip views, the total-amount view and
 * the selection view; it declares no variables. Every inflate and bind overload ends in the data
 * binding library with this layout's id, and the library builds the concrete binding. The
 * overloads without a component pass DataBindingUtil's current default.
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
 * Typed access to the views of activity_checkout_sample. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class ActivityCheckoutSampleBinding extends ViewDataBinding {
  @NonNull
  public final com.renretix.tips.view.customviews.TipsCheckoutTotalAmountView widgetTotalTipAmount;

  @NonNull
  public final com.renretix.tips.view.customviews.TipsCheckOutView widgetView;

  /**
   * Only the concrete subclass calls this, with views it already found in the inflated tree.
   * _localFieldCount is how many observable slots it watches, which is 0 for this layout.
   */
  protected ActivityCheckoutSampleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.renretix.tips.view.customviews.TipsCheckoutTotalAmountView widgetTotalTipAmount,
      com.renretix.tips.view.customviews.TipsCheckOutView widgetView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.widgetTotalTipAmount = widgetTotalTipAmount;
    this.widgetView = widgetView;
  }

  /**
   * attachToRoot follows LayoutInflater: true adds the new tree to root, while false uses root
   * only for the layout params.
   */
  @NonNull
  public static ActivityCheckoutSampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckoutSampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckoutSampleBinding>inflateInternal(inflater, R.layout.activity_checkout_sample, root, attachToRoot, component);
  }

  /**
   * The tree has no parent and is not attached, so the caller places binding.getRoot() itself,
   * e.g. through setContentView.
   */
  @NonNull
  public static ActivityCheckoutSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckoutSampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckoutSampleBinding>inflateInternal(inflater, R.layout.activity_checkout_sample, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_checkout_sample, tagged layout/activity_checkout_sample_0.
   */
  public static ActivityCheckoutSampleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id lets the library check that the view's tag belongs to this layout before the
   * cast.
   */
  @Deprecated
  public static ActivityCheckoutSampleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCheckoutSampleBinding)bind(component, view, R.layout.activity_checkout_sample);
  }
}
