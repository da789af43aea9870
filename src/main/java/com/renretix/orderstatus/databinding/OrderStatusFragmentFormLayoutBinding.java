/*
 * Holds typed references to the views of the order status form layout, plus the view model bound
 * to it, so callers reach each view without a lookup. Instances come from the static inflate and
 * bind factories, which hand the layout resource to ViewDataBinding. A concrete subclass receives
 * the views through the protected constructor and implements setViewModel. Callers inflate or bind
 * first, then set the view model, then read the views or getViewModel.
 */
package com.renretix.orderstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renretix.baseui.components.views.CustomPrimaryToolbar;
import com.renretix.baseui.views.PeyaMessageBox;
import com.renretix.orderstatus.R;
import com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel;
import com.renretix.orderstatus.view.customviews.challenges.ChallengeEntryPointContentView;
import com.renretix.orderstatus.view.customviews.deliverycard.DeliveryCardView;
import com.renretix.orderstatus.view.customviews.orderprogress.OrderProgressView;
import com.renretix.orderstatus.view.customviews.ordertimeline.OrderTimeLineView;
import com.renretix.orderstatus.view.customviews.sectioninfo.SectionInfo;

/**
 * The class stays abstract because setViewModel has no body here, so only a subclass can supply
 * the binding logic for the view model.
 */
public abstract class OrderStatusFragmentFormLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SectionInfo addressInfo;

  @NonNull
  public final ChallengeEntryPointContentView challengeEntryPoint;

  /**
   * Unlike the other fields, this one is a nested binding for an included layout rather than a
   * View, so its own views are reached through it.
   */
  @NonNull
  public final OrderStatusOnlineHelpLayoutBinding clBottomSheet;

  @NonNull
  public final CoordinatorLayout clOrderStatusFormContent;

  @NonNull
  public final DeliveryCardView deliveryCardView;

  @NonNull
  public final FrameLayout flChatRiderCard;

  @NonNull
  public final ImageView ivStepBackground;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final View lineSeparatorAddressInfo;

  @NonNull
  public final View lineSeparatorDeliveryInfo;

  @NonNull
  public final View lineSeparatorPaymentInfo;

  @NonNull
  public final View lineSeparatorRiderCard;

  @NonNull
  public final View lineSeparatorTimeLine;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final CustomPrimaryToolbar orderStatusCustomToolbar;

  @NonNull
  public final SectionInfo paymentInfo;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final PeyaMessageBox vendorDeliveryMessage;

  @NonNull
  public final SectionInfo viewDeliveryInfo;

  @NonNull
  public final OrderProgressView viewOrderProgressView;

  @NonNull
  public final OrderTimeLineView viewOrderTimeLineView;

  @Bindable
  protected OrderStatusViewModel mViewModel;

  protected OrderStatusFragmentFormLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SectionInfo addressInfo,
      ChallengeEntryPointContentView challengeEntryPoint,
      OrderStatusOnlineHelpLayoutBinding clBottomSheet,
      CoordinatorLayout clOrderStatusFormContent, DeliveryCardView deliveryCardView,
      FrameLayout flChatRiderCard, ImageView ivStepBackground, LinearLayout layoutContent,
      View lineSeparatorAddressInfo, View lineSeparatorDeliveryInfo,
      View lineSeparatorPaymentInfo, View lineSeparatorRiderCard, View lineSeparatorTimeLine,
      NestedScrollView nestedScroll, CustomPrimaryToolbar orderStatusCustomToolbar,
      SectionInfo paymentInfo, SwipeRefreshLayout swipeRefreshLayout,
      PeyaMessageBox vendorDeliveryMessage, SectionInfo viewDeliveryInfo,
      OrderProgressView viewOrderProgressView, OrderTimeLineView viewOrderTimeLineView) {
    // Java requires the super call to come first. ViewDataBinding keeps the component, the root
    // view and the local field count, and the view fields are assigned after that.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInfo = addressInfo;
    this.challengeEntryPoint = challengeEntryPoint;
    this.clBottomSheet = clBottomSheet;
    this.clOrderStatusFormContent = clOrderStatusFormContent;
    this.deliveryCardView = deliveryCardView;
    this.flChatRiderCard = flChatRiderCard;
    this.ivStepBackground = ivStepBackground;
    this.layoutContent = layoutContent;
    this.lineSeparatorAddressInfo = lineSeparatorAddressInfo;
    this.lineSeparatorDeliveryInfo = lineSeparatorDeliveryInfo;
    this.lineSeparatorPaymentInfo = lineSeparatorPaymentInfo;
    this.lineSeparatorRiderCard = lineSeparatorRiderCard;
    this.lineSeparatorTimeLine = lineSeparatorTimeLine;
    this.nestedScroll = nestedScroll;
    this.orderStatusCustomToolbar = orderStatusCustomToolbar;
    this.paymentInfo = paymentInfo;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.vendorDeliveryMessage = vendorDeliveryMessage;
    this.viewDeliveryInfo = viewDeliveryInfo;
    this.viewOrderProgressView = viewOrderProgressView;
    this.viewOrderTimeLineView = viewOrderTimeLineView;
  }

  /**
   * The parameter is nullable, so callers may pass null to clear the current view model.
   */
  public abstract void setViewModel(@Nullable OrderStatusViewModel viewModel);

  @Nullable
  public OrderStatusViewModel getViewModel() {
    // This returns null if no view model has been assigned yet.
    return mViewModel;
  }

  @NonNull
  public static OrderStatusFragmentFormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This uses the default binding component, and the object overload below passes a null root
    // with attachToRoot false, so the inflated tree is left without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderStatusFragmentFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // supplies layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusFragmentFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here or in the overload below, which passes the fixed layout
    // resource to inflateInternal so the returned binding matches this class.
    return ViewDataBinding.<OrderStatusFragmentFormLayoutBinding>inflateInternal(inflater, R.layout.order_status_fragment_form_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OrderStatusFragmentFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the same as the four-argument form with root set to null and attachToRoot set to
    // false.
    return ViewDataBinding.<OrderStatusFragmentFormLayoutBinding>inflateInternal(inflater, R.layout.order_status_fragment_form_layout, null, false, component);
  }

  public static OrderStatusFragmentFormLayoutBinding bind(@NonNull View view) {
    // This delegates with the default component, in the same way the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderStatusFragmentFormLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in is expected to belong to this layout, because the layout id is given to
    // ViewDataBinding.bind and its result is cast to this type.
    return (OrderStatusFragmentFormLayoutBinding)bind(component, view, R.layout.order_status_fragment_form_layout);
  }
}
