/*
 * Holds a typed reference to each view of the checkout_header_panama layout, together with the
 * CheckOutHeaderModel that feeds them, so callers reach views through fields rather than through
 * id lookups. Callers get an instance from one of two kinds of factory. inflate builds a new view
 * tree from the layout, and bind wraps a tree that was already inflated from it. Both hand the
 * real work to the ViewDataBinding base class, together with the layout id. Each shorter overload
 * fills in DataBindingUtil's default component and then calls a longer one, so all paths end in
 * the same base-class calls. setHeader has no body here, so the concrete subclass decides how the
 * model reaches the views, and getHeader reads back the stored mHeader.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.R;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.presenters.checkout.header.CheckOutHeaderModel;
import com.renretix.tips.view.customviews.TipsCheckoutTotalAmountView;

/**
 * The class is abstract because setHeader has no body here, so every instance is a subclass
 * instance. Callers obtain one through the static bind and inflate methods, which cast the
 * base-class result to this type.
 */
public abstract class CheckoutHeaderPanamaBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout addVoucherHeaderCell;
    @NonNull
    public final PeyaButton bannerButtonPlus;
    @NonNull
    public final ImageView bannerDiamondPlus;
    @NonNull
    public final ImageView bannerLogoPlus;
    @NonNull
    public final ConstraintLayout bannerPlusReBrandSubscription;
    @NonNull
    public final RelativeLayout bannerPlusSubscription;
    @NonNull
    public final LinearLayout billHeader;
    @NonNull
    public final RelativeLayout binHeaderCell;
    @NonNull
    public final TextView cashbackAmount;
    @NonNull
    public final TextView cashbackDescription;
    @NonNull
    public final RelativeLayout cashbackHeaderCell;
    @NonNull
    public final ImageView cashbackIcon;
    @NonNull
    public final LinearLayout checkoutHeaderFooter;
    @NonNull
    public final ImageView discountLogoPlus;
    @NonNull
    public final TextView discountPlusAmount;
    @NonNull
    public final TextView discountPlusTextView;
    @NonNull
    public final RelativeLayout itbmsHeaderCell;
    @NonNull
    public final LinearLayout linearLayoutActionAdd;
    @NonNull
    public final RelativeLayout myCartCostCell;
    @NonNull
    public final AppCompatTextView plusBannerPromotionText;
    @NonNull
    public final RelativeLayout plusDiscountHeaderCell;
    @NonNull
    public final RelativeLayout shippingHeaderCell;
    @NonNull
    public final TextView shippingModificatedNotificationMessage;
    @NonNull
    public final RelativeLayout stampHeaderCell;
    @NonNull
    public final TextView textITBMSHeader;
    @NonNull
    public final PeyaButton textViewActionEdit;
    @NonNull
    public final TextView textViewBinDiscount;
    @NonNull
    public final TextView textViewBinHeader;
    @NonNull
    public final TextView textViewCheckOutHeader;
    @NonNull
    public final TextView textViewITBMSCost;
    @NonNull
    public final TextView textViewJokerDiscount;
    @NonNull
    public final TextView textViewMyCartCost;
    @NonNull
    public final TextView textViewMyCartCostHeader;
    @NonNull
    public final TextView textViewPlusSubscription;
    @NonNull
    public final TextView textViewShippingHeader;
    @NonNull
    public final TextView textViewShippingPrice;
    @NonNull
    public final TextView textViewStampDiscount;
    @NonNull
    public final TextView textViewStampHeader;
    @NonNull
    public final TextView textViewSubTotalHeader;
    @NonNull
    public final TextView textViewSubTotalPrice;
    @NonNull
    public final TipsCheckoutTotalAmountView tipsTotalAmountCell;
    @NonNull
    public final RelativeLayout totalPriceHeaderCell;
    @NonNull
    public final TextView totalPriceTextView;
    @NonNull
    public final TextView totalTextView;
    @NonNull
    public final PeyaButton txtAddCoupon;
    @NonNull
    public final TextView voucherCodeTextView;
    @NonNull
    public final TextView voucherDiscountTextView;
    @NonNull
    public final RelativeLayout voucherHeaderCell;
    /**
     * Protected so that the subclass's setHeader can store the model here. No initialiser is
     * shown, so the field starts as null and getHeader returns null until a value is stored.
     */
    @Bindable
    protected CheckOutHeaderModel mHeader;

    /**
     * The parameters are positional, and many share a type (TextView, RelativeLayout, ImageView).
     * Swapping two of the same type still compiles but wires the wrong view to a field, so the
     * argument order must match this list exactly. _bindingComponent, _root and _localFieldCount
     * pass straight to the base class and are not stored here.
     */
    protected CheckoutHeaderPanamaBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout addVoucherHeaderCell, PeyaButton bannerButtonPlus, ImageView bannerDiamondPlus,
            ImageView bannerLogoPlus, ConstraintLayout bannerPlusReBrandSubscription,
            RelativeLayout bannerPlusSubscription, LinearLayout billHeader, RelativeLayout binHeaderCell,
            TextView cashbackAmount, TextView cashbackDescription, RelativeLayout cashbackHeaderCell,
            ImageView cashbackIcon, LinearLayout checkoutHeaderFooter, ImageView discountLogoPlus,
            TextView discountPlusAmount, TextView discountPlusTextView, RelativeLayout itbmsHeaderCell,
            LinearLayout linearLayoutActionAdd, RelativeLayout myCartCostCell,
            AppCompatTextView plusBannerPromotionText, RelativeLayout plusDiscountHeaderCell,
            RelativeLayout shippingHeaderCell, TextView shippingModificatedNotificationMessage,
            RelativeLayout stampHeaderCell, TextView textITBMSHeader, PeyaButton textViewActionEdit,
            TextView textViewBinDiscount, TextView textViewBinHeader, TextView textViewCheckOutHeader,
            TextView textViewITBMSCost, TextView textViewJokerDiscount, TextView textViewMyCartCost,
            TextView textViewMyCartCostHeader, TextView textViewPlusSubscription, TextView textViewShippingHeader,
            TextView textViewShippingPrice, TextView textViewStampDiscount, TextView textViewStampHeader,
            TextView textViewSubTotalHeader, TextView textViewSubTotalPrice,
            TipsCheckoutTotalAmountView tipsTotalAmountCell, RelativeLayout totalPriceHeaderCell,
            TextView totalPriceTextView, TextView totalTextView, PeyaButton txtAddCoupon,
            TextView voucherCodeTextView, TextView voucherDiscountTextView, RelativeLayout voucherHeaderCell) {
        // Java requires the base constructor to run before any field assignment. It receives the
        // component, the root view and the count that the subclass supplies.
        super(_bindingComponent, _root, _localFieldCount);
        this.addVoucherHeaderCell = addVoucherHeaderCell;
        this.bannerButtonPlus = bannerButtonPlus;
        this.bannerDiamondPlus = bannerDiamondPlus;
        this.bannerLogoPlus = bannerLogoPlus;
        this.bannerPlusReBrandSubscription = bannerPlusReBrandSubscription;
        this.bannerPlusSubscription = bannerPlusSubscription;
        this.billHeader = billHeader;
        this.binHeaderCell = binHeaderCell;
        this.cashbackAmount = cashbackAmount;
        this.cashbackDescription = cashbackDescription;
        this.cashbackHeaderCell = cashbackHeaderCell;
        this.cashbackIcon = cashbackIcon;
        this.checkoutHeaderFooter = checkoutHeaderFooter;
        this.discountLogoPlus = discountLogoPlus;
        this.discountPlusAmount = discountPlusAmount;
        this.discountPlusTextView = discountPlusTextView;
        this.itbmsHeaderCell = itbmsHeaderCell;
        this.linearLayoutActionAdd = linearLayoutActionAdd;
        this.myCartCostCell = myCartCostCell;
        this.plusBannerPromotionText = plusBannerPromotionText;
        this.plusDiscountHeaderCell = plusDiscountHeaderCell;
        this.shippingHeaderCell = shippingHeaderCell;
        this.shippingModificatedNotificationMessage = shippingModificatedNotificationMessage;
        this.stampHeaderCell = stampHeaderCell;
        this.textITBMSHeader = textITBMSHeader;
        this.textViewActionEdit = textViewActionEdit;
        this.textViewBinDiscount = textViewBinDiscount;
        this.textViewBinHeader = textViewBinHeader;
        this.textViewCheckOutHeader = textViewCheckOutHeader;
        this.textViewITBMSCost = textViewITBMSCost;
        this.textViewJokerDiscount = textViewJokerDiscount;
        this.textViewMyCartCost = textViewMyCartCost;
        this.textViewMyCartCostHeader = textViewMyCartCostHeader;
        this.textViewPlusSubscription = textViewPlusSubscription;
        this.textViewShippingHeader = textViewShippingHeader;
        this.textViewShippingPrice = textViewShippingPrice;
        this.textViewStampDiscount = textViewStampDiscount;
        this.textViewStampHeader = textViewStampHeader;
        this.textViewSubTotalHeader = textViewSubTotalHeader;
        this.textViewSubTotalPrice = textViewSubTotalPrice;
        this.tipsTotalAmountCell = tipsTotalAmountCell;
        this.totalPriceHeaderCell = totalPriceHeaderCell;
        this.totalPriceTextView = totalPriceTextView;
        this.totalTextView = totalTextView;
        this.txtAddCoupon = txtAddCoupon;
        this.voucherCodeTextView = voucherCodeTextView;
        this.voucherDiscountTextView = voucherDiscountTextView;
        this.voucherHeaderCell = voucherHeaderCell;
    }

    /**
     * Wraps a view that was already inflated from checkout_header_panama, for example one returned
     * by LayoutInflater.inflate(R.layout.checkout_header_panama, parent, false). It uses
     * DataBindingUtil's default component.
     */
    public static CheckoutHeaderPanamaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CheckoutHeaderPanamaBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind works from the layout id and returns a ViewDataBinding. The cast to this
        // type therefore relies on the view having come from checkout_header_panama.
        return (CheckoutHeaderPanamaBinding)bind(component, view, R.layout.checkout_header_panama);
    }

    /**
     * Under standard LayoutInflater behaviour, a non-null root with attachToRoot false supplies
     * only layout parameters, and the new tree is not added to root. With attachToRoot true, the
     * tree is added to root.
     */
    @NonNull
    public static CheckoutHeaderPanamaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CheckoutHeaderPanamaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CheckoutHeaderPanamaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and creates the binding in one call, and the cast
        // narrows its generic result to this class.
        return (CheckoutHeaderPanamaBinding)ViewDataBinding.<CheckoutHeaderPanamaBinding>inflateInternal(inflater, R.layout.checkout_header_panama, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CheckoutHeaderPanamaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null root and false attach flag are fixed here, which is why this path never
        // attaches the new tree to a parent.
        return (CheckoutHeaderPanamaBinding)ViewDataBinding.<CheckoutHeaderPanamaBinding>inflateInternal(inflater, R.layout.checkout_header_panama, null, false, component);
    }

    /**
     * Null is allowed, as the annotation states.
     */
    public abstract void setHeader(@Nullable CheckOutHeaderModel header);

    @Nullable
    public CheckOutHeaderModel getHeader() {
        // Returns the stored model without reading the views or triggering a rebind.
        return mHeader;
    }
}
