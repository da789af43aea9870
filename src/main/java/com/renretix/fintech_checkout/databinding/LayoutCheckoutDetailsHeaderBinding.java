/*
 * Exposes the address header layout's views as final fields: the root constraint container, a map
 * image, the address title, alias and drop-off notes texts, and two chevrons. Static factories
 * either inflate R.layout.layout_checkout_details_header or wrap a view that already exists. The
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent() and forward,
 * so every path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.renretix.fintech_checkout.databinding;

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

import com.renretix.fintech_checkout.R;

public abstract class LayoutCheckoutDetailsHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView addressActionChevron;

    @NonNull
    public final ImageView addressDropOffNotesActionChevron;

    @NonNull
    public final TextView checkoutAddressAlias;

    @NonNull
    public final TextView checkoutAddressDropOffNotes;

    @NonNull
    public final TextView checkoutAddressTitle;

    @NonNull
    public final ConstraintLayout checkoutDetailHeader;

    @NonNull
    public final ImageView checkoutMapImage;

    /**
     * Three parameters are ImageViews and three are TextViews, so a subclass that swaps two of the
     * same type still compiles but binds the wrong views. Both Impl classes pass the layout's
     * root, slot 0, as checkoutDetailHeader.
     */
    protected LayoutCheckoutDetailsHeaderBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView addressActionChevron,
            ImageView addressDropOffNotesActionChevron, TextView checkoutAddressAlias,
            TextView checkoutAddressDropOffNotes, TextView checkoutAddressTitle,
            ConstraintLayout checkoutDetailHeader, ImageView checkoutMapImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressActionChevron = addressActionChevron;
        this.addressDropOffNotesActionChevron = addressDropOffNotesActionChevron;
        this.checkoutAddressAlias = checkoutAddressAlias;
        this.checkoutAddressDropOffNotes = checkoutAddressDropOffNotes;
        this.checkoutAddressTitle = checkoutAddressTitle;
        this.checkoutDetailHeader = checkoutDetailHeader;
        this.checkoutMapImage = checkoutMapImage;
    }

    @NonNull
    public static LayoutCheckoutDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent: the overload called here passes null and false, so the caller
        // must attach the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCheckoutDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A parent with attachToRoot false gives the root that parent's layout parameters without
        // adding it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCheckoutDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutCheckoutDetailsHeaderBinding>inflateInternal(inflater, R.layout.layout_checkout_details_header, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutCheckoutDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutCheckoutDetailsHeaderBinding>inflateInternal(inflater, R.layout.layout_checkout_details_header, null, false, component);
    }

    public static LayoutCheckoutDetailsHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutCheckoutDetailsHeaderBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells ViewDataBinding.bind which binding to create, and the cast assumes
        // the result is of this type.
        return (LayoutCheckoutDetailsHeaderBinding)bind(component, view, R.layout.layout_checkout_details_header);
    }
}
