/*
 * Declares the views and the view model slot of the order status sheet layout, together with the
 * static ways to obtain a binding for it. The inflate overloads inflate the layout resource and
 * the bind overloads attach to an existing view; both go through ViewDataBinding helpers and cast
 * the result to this type. setViewModel is left abstract for a subclass to implement.
 */
package com.renretix.orderstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.baseui.views.PeyaMessageBox;
import com.renretix.orderstatus.R;
import com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel;
import com.renretix.orderstatus.view.customviews.deliverycard.DeliveryCardView;

public abstract class OrderStatusFragmentSheetLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    /**
     * The binding of the included bottom sheet layout rather than a plain View; the sheet's own
     * views are reached through it.
     */
    @NonNull
    public final OrderStatusDetailBottomSheetBinding clBottomSheet;
    @NonNull
    public final CoordinatorLayout clSheetMainContainer;
    @NonNull
    public final ConstraintLayout clSheetMapContainer;
    @NonNull
    public final PeyaMessageBox clTrackingIssueNote;
    @NonNull
    public final FrameLayout flOrderStatusMapFragment;
    @NonNull
    public final ImageView icClose;
    @NonNull
    public final ProgressBar progressOrderStatus;
    @NonNull
    public final DeliveryCardView viewDeliveryCard;
    @Bindable
    protected OrderStatusViewModel mViewModel;
    /**
     * Only stores the fields; _localFieldCount tells the base class how many observed objects the
     * subclass tracks.
     */
    protected OrderStatusFragmentSheetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, OrderStatusDetailBottomSheetBinding clBottomSheet, CoordinatorLayout clSheetMainContainer, ConstraintLayout clSheetMapContainer, PeyaMessageBox clTrackingIssueNote, FrameLayout flOrderStatusMapFragment, ImageView icClose, ProgressBar progressOrderStatus, DeliveryCardView viewDeliveryCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.clBottomSheet = clBottomSheet;
        this.clSheetMainContainer = clSheetMainContainer;
        this.clSheetMapContainer = clSheetMapContainer;
        this.clTrackingIssueNote = clTrackingIssueNote;
        this.flOrderStatusMapFragment = flOrderStatusMapFragment;
        this.icClose = icClose;
        this.progressOrderStatus = progressOrderStatus;
        this.viewDeliveryCard = viewDeliveryCard;
    }

    public abstract void setViewModel(@Nullable OrderStatusViewModel viewModel);

    @Nullable
    public OrderStatusViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default DataBindingComponent; when attachToRoot is true, the inflated view is added
     * to root.
     */
    @NonNull
    public static OrderStatusFragmentSheetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OrderStatusFragmentSheetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (OrderStatusFragmentSheetLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.order_status_fragment_sheet_layout, root, attachToRoot, component);
    }
    /**
     * No parent is given, so the layout is inflated detached, as with root null and attachToRoot
     * false.
     */
    @NonNull
    public static OrderStatusFragmentSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OrderStatusFragmentSheetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (OrderStatusFragmentSheetLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.order_status_fragment_sheet_layout, null, false, component);
    }
    /**
     * Binds an existing view inflated from this layout resource, using the default component.
     */
    public static OrderStatusFragmentSheetLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OrderStatusFragmentSheetLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (OrderStatusFragmentSheetLayoutBinding)ViewDataBinding.bind(component, view, R.layout.order_status_fragment_sheet_layout);
    }
}
