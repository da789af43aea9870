/*
 * Gives typed, non-null handles on every view of the order status detail bottom sheet that a
 * caller needs, plus the binding of the included online help layout and a viewModel variable. The
 * inflate overloads inflate R.layout.order_status_detail_bottom_sheet through ViewDataBinding, and
 * bind wraps views already inflated from it. The overloads without a component fill in
 * DataBindingUtil's default component. The view fields are final and set once in the constructor.
 * mViewModel is the only changing state, written through the abstract setViewModel and read by
 * getViewModel.
 */
package com.renretix.orderstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.orderstatus.R;
import com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel;

/**
 * Binding for R.layout.order_status_detail_bottom_sheet: one final field for each view of the layout that has
 * an id or a binding, the included online help layout, and the viewModel variable.
 */
public abstract class OrderStatusDetailBottomSheetBinding extends ViewDataBinding {
  /**
   * One of three fields typed SectionInfo, along with paymentInfo and viewDeliveryInfo. Each
   * points at a different instance in the layout.
   */
  @NonNull
  public final com.renretix.orderstatus.view.customviews.sectioninfo.SectionInfo addressInfo;

  @NonNull
  public final com.renretix.orderstatus.view.customviews.challenges.ChallengeEntryPointContentView challengeEntryPoint;

  @NonNull
  public final androidx.cardview.widget.CardView clBottomSheet;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clHeaderDrag;

  /**
   * A nested binding object for the included layout, not a view. The included views are reached
   * through it rather than through fields here.
   */
  @NonNull
  public final OrderStatusOnlineHelpLayoutBinding clHelpLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTitle;

  @NonNull
  public final android.widget.FrameLayout flChatRiderCard;

  @NonNull
  public final android.widget.ImageView ivCloseDown;

  /**
   * Typed as plain View because the layout element has no more specific class to cast to.
   */
  @NonNull
  public final android.view.View lineSeparatorRiderCard;

  @NonNull
  public final androidx.core.widget.NestedScrollView nscOrderStatusDetail;

  @NonNull
  public final com.renretix.orderstatus.view.customviews.sectioninfo.SectionInfo paymentInfo;

  @NonNull
  public final android.view.View separatorLine;

  @NonNull
  public final com.renretix.baseui.components.views.ShimmerFrameLayout shimmerSheetViewLoading;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final com.renretix.orderstatus.view.customviews.sectioninfo.SectionInfo viewDeliveryInfo;

  @NonNull
  public final android.view.View viewDrag;

  @NonNull
  public final com.renretix.orderstatus.view.customviews.orderprogress.OrderProgressView viewOrderProgressView;

  @NonNull
  public final com.renretix.orderstatus.view.customviews.ordertimeline.OrderTimeLineView viewOrderTimeLineView;

  @Bindable
  protected OrderStatusViewModel mViewModel;

  /**
   * The argument order matches the field order, so a subclass must pass the views in exactly this
   * sequence. Otherwise same-typed fields such as the SectionInfo trio would point at each other's
   * views.
   */
  protected OrderStatusDetailBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.renretix.orderstatus.view.customviews.sectioninfo.SectionInfo addressInfo,
      com.renretix.orderstatus.view.customviews.challenges.ChallengeEntryPointContentView challengeEntryPoint,
      androidx.cardview.widget.CardView clBottomSheet,
      androidx.constraintlayout.widget.ConstraintLayout clHeaderDrag,
      OrderStatusOnlineHelpLayoutBinding clHelpLayout,
      androidx.constraintlayout.widget.ConstraintLayout clTitle,
      android.widget.FrameLayout flChatRiderCard,
      android.widget.ImageView ivCloseDown,
      android.view.View lineSeparatorRiderCard,
      androidx.core.widget.NestedScrollView nscOrderStatusDetail,
      com.renretix.orderstatus.view.customviews.sectioninfo.SectionInfo paymentInfo,
      android.view.View separatorLine,
      com.renretix.baseui.components.views.ShimmerFrameLayout shimmerSheetViewLoading,
      android.widget.TextView tvTitle,
      com.renretix.orderstatus.view.customviews.sectioninfo.SectionInfo viewDeliveryInfo,
      android.view.View viewDrag,
      com.renretix.orderstatus.view.customviews.orderprogress.OrderProgressView viewOrderProgressView,
      com.renretix.orderstatus.view.customviews.ordertimeline.OrderTimeLineView viewOrderTimeLineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInfo = addressInfo;
    this.challengeEntryPoint = challengeEntryPoint;
    this.clBottomSheet = clBottomSheet;
    this.clHeaderDrag = clHeaderDrag;
    this.clHelpLayout = clHelpLayout;
    this.clTitle = clTitle;
    this.flChatRiderCard = flChatRiderCard;
    this.ivCloseDown = ivCloseDown;
    this.lineSeparatorRiderCard = lineSeparatorRiderCard;
    this.nscOrderStatusDetail = nscOrderStatusDetail;
    this.paymentInfo = paymentInfo;
    this.separatorLine = separatorLine;
    this.shimmerSheetViewLoading = shimmerSheetViewLoading;
    this.tvTitle = tvTitle;
    this.viewDeliveryInfo = viewDeliveryInfo;
    this.viewDrag = viewDrag;
    this.viewOrderProgressView = viewOrderProgressView;
    this.viewOrderTimeLineView = viewOrderTimeLineView;
  }

  /**
   * Abstract here: a subclass stores the value and decides whether views rebind.
   */
  public abstract void setViewModel(@Nullable OrderStatusViewModel viewModel);

  /**
   * Returns the stored field, which stays null until a subclass assigns it.
   */
  @Nullable
  public OrderStatusViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters, and the caller adds the
   * sheet to a container.
   */
  @NonNull
  public static OrderStatusDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderStatusDetailBottomSheetBinding>inflateInternal(inflater, R.layout.order_status_detail_bottom_sheet, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent layout parameters.
   */
  @NonNull
  public static OrderStatusDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OrderStatusDetailBottomSheetBinding>inflateInternal(inflater, R.layout.order_status_detail_bottom_sheet, null, false, component);
  }

  /**
   * Wraps an existing view using the default component.
   */
  public static OrderStatusDetailBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component through and casts the result of the lookup by layout id to this class.
   */
  @Deprecated
  public static OrderStatusDetailBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderStatusDetailBottomSheetBinding)bind(component, view, R.layout.order_status_detail_bottom_sheet);
  }
}
