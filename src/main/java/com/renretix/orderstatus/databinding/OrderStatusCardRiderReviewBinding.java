/*
 * Gives callers typed, non-null handles on the rider review card's views: a ConstraintLayout
 * container, two ImageViews and two TextViews. Instances come from the inflate overloads, which
 * inflate R.layout.order_status_card_rider_review, or from bind on a view inflated elsewhere. Both
 * routes end in ViewDataBinding. The overloads without a component use DataBindingUtil's default
 * one and delegate to the deprecated overloads that take it. Each field is final and assigned once
 * in the constructor.
 */
package com.renretix.orderstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.orderstatus.R;

/**
 * Binding for R.layout.order_status_card_rider_review: one final field for each view of the layout that has an id.
 */
public abstract class OrderStatusCardRiderReviewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRiderReviewCard;

  @NonNull
  public final ImageView ivThumbsDown;

  @NonNull
  public final ImageView ivThumbsUp;

  @NonNull
  public final TextView tvRiderReviewTitle;

  @NonNull
  public final TextView tvVendorName;

  /**
   * Receives views the subclass has already looked up. _localFieldCount is 0 from the
   * implementation in this package, because no observable fields are watched.
   */
  protected OrderStatusCardRiderReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRiderReviewCard,
      ImageView ivThumbsDown,
      ImageView ivThumbsUp,
      TextView tvRiderReviewTitle,
      TextView tvVendorName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRiderReviewCard = clRiderReviewCard;
    this.ivThumbsDown = ivThumbsDown;
    this.ivThumbsUp = ivThumbsUp;
    this.tvRiderReviewTitle = tvRiderReviewTitle;
    this.tvVendorName = tvVendorName;
  }

  /**
   * When root is non-null and attachToRoot is false, root only shapes the layout parameters, and
   * the caller attaches the view.
   */
  @NonNull
  public static OrderStatusCardRiderReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated form that the other inflate overloads end up calling, with the component passed
   * along as given.
   */
  @NonNull
  @Deprecated
  public static OrderStatusCardRiderReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderStatusCardRiderReviewBinding>inflateInternal(inflater, R.layout.order_status_card_rider_review, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the result is detached and has no
   * parent layout parameters.
   */
  @NonNull
  public static OrderStatusCardRiderReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusCardRiderReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OrderStatusCardRiderReviewBinding>inflateInternal(inflater, R.layout.order_status_card_rider_review, null, false, component);
  }

  /**
   * Uses the default component and casts the result returned for this layout id to this class.
   */
  public static OrderStatusCardRiderReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from order_status_card_rider_review and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static OrderStatusCardRiderReviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderStatusCardRiderReviewBinding)bind(component, view, R.layout.order_status_card_rider_review);
  }
}
