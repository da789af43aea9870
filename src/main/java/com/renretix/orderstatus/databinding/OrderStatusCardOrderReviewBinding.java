/*
 * Gives callers typed, non-null handles on the order review card's views: one ConstraintLayout
 * container, five ImageViews and one TextView. Every route leads into ViewDataBinding, which maps
 * the views and returns an instance typed as this class. That includes the four inflate overloads,
 * which inflate R.layout.order_status_card_order_review, and the two bind overloads, which wrap a
 * view that is already inflated. The overloads without a component argument fill in
 * DataBindingUtil's default component and forward to the deprecated ones. The fields are final and
 * set once in the constructor, so each keeps pointing at the same view for the life of the
 * binding.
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
 * Binding for R.layout.order_status_card_order_review: one final field for each view of the layout that has an id.
 */
public abstract class OrderStatusCardOrderReviewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clOrderReviewCard;

  @NonNull
  public final ImageView ivStart1;

  @NonNull
  public final ImageView ivStart2;

  @NonNull
  public final ImageView ivStart3;

  @NonNull
  public final ImageView ivStart4;

  @NonNull
  public final ImageView ivStart5;

  @NonNull
  public final TextView tvVendorName;

  /**
   * Takes views already looked up by the subclass constructor. _localFieldCount is the number of
   * observable fields the subclass watches, and the implementation in this package passes 0.
   */
  protected OrderStatusCardOrderReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clOrderReviewCard,
      ImageView ivStart1,
      ImageView ivStart2,
      ImageView ivStart3,
      ImageView ivStart4,
      ImageView ivStart5,
      TextView tvVendorName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clOrderReviewCard = clOrderReviewCard;
    this.ivStart1 = ivStart1;
    this.ivStart2 = ivStart2;
    this.ivStart3 = ivStart3;
    this.ivStart4 = ivStart4;
    this.ivStart5 = ivStart5;
    this.tvVendorName = tvVendorName;
  }

  /**
   * With attachToRoot false and a non-null root, the parent only supplies layout parameters, and
   * the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static OrderStatusCardOrderReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is handed through unchanged to the inflation path, where it is given to
   * the binding that gets created.
   */
  @NonNull
  @Deprecated
  public static OrderStatusCardOrderReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderStatusCardOrderReviewBinding>inflateInternal(inflater, R.layout.order_status_card_order_review, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no layout parameters from a container until it
   * is added to one.
   */
  @NonNull
  public static OrderStatusCardOrderReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusCardOrderReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OrderStatusCardOrderReviewBinding>inflateInternal(inflater, R.layout.order_status_card_order_review, null, false, component);
  }

  /**
   * Uses the default component and casts the result of the mapper lookup to this type.
   */
  public static OrderStatusCardOrderReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from order_status_card_order_review and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static OrderStatusCardOrderReviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderStatusCardOrderReviewBinding)bind(component, view, R.layout.order_status_card_order_review);
  }
}
