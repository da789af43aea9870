/*
 * Gives typed access to the checkout details layout: a header, a container for the action group
 * and five action rows, each held in a final field. Callers get an instance by inflating
 * R.layout.layout_checkout_details through an inflate overload or by wrapping an existing view
 * with bind. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward, so all of them end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.renretix.fintech_checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.fintech_checkout.R;
import com.renretix.fintech_checkout.delivery.checkout.CheckoutDetailsActionRow;
import com.renretix.fintech_checkout.delivery.checkout.CheckoutDetailsHeader;

public abstract class LayoutCheckoutDetailsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout checkoutActionGroup;

    @NonNull
    public final CheckoutDetailsActionRow detailAddressAction;

    @NonNull
    public final CheckoutDetailsHeader detailAddressHeader;

    @NonNull
    public final CheckoutDetailsActionRow detailDeliveryContactNumber;

    @NonNull
    public final CheckoutDetailsActionRow detailDeliveryDocumentNumber;

    @NonNull
    public final CheckoutDetailsActionRow detailDeliverySchedule;

    @NonNull
    public final CheckoutDetailsActionRow detailDeliveryType;

    /**
     * The arguments follow the alphabetical order of the fields, not the order of the views in the
     * layout. Five of them share the CheckoutDetailsActionRow type, so putting one in the wrong
     * position still compiles but binds a field to the wrong row.
     */
    protected LayoutCheckoutDetailsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout checkoutActionGroup,
            CheckoutDetailsActionRow detailAddressAction, CheckoutDetailsHeader detailAddressHeader,
            CheckoutDetailsActionRow detailDeliveryContactNumber,
            CheckoutDetailsActionRow detailDeliveryDocumentNumber,
            CheckoutDetailsActionRow detailDeliverySchedule,
            CheckoutDetailsActionRow detailDeliveryType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkoutActionGroup = checkoutActionGroup;
        this.detailAddressAction = detailAddressAction;
        this.detailAddressHeader = detailAddressHeader;
        this.detailDeliveryContactNumber = detailDeliveryContactNumber;
        this.detailDeliveryDocumentNumber = detailDeliveryDocumentNumber;
        this.detailDeliverySchedule = detailDeliverySchedule;
        this.detailDeliveryType = detailDeliveryType;
    }

    @NonNull
    public static LayoutCheckoutDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent: the overload called here passes null and false, so the root
        // gets no layout parameters from a parent and stays unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCheckoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A parent with attachToRoot false lets the root take that parent's layout parameters
        // while the caller still adds it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCheckoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutCheckoutDetailsBinding>inflateInternal(inflater, R.layout.layout_checkout_details, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutCheckoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutCheckoutDetailsBinding>inflateInternal(inflater, R.layout.layout_checkout_details, null, false, component);
    }

    public static LayoutCheckoutDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutCheckoutDetailsBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells ViewDataBinding.bind which binding to create for the view, and the
        // cast assumes the result is of this type.
        return (LayoutCheckoutDetailsBinding)bind(component, view, R.layout.layout_checkout_details);
    }
}
