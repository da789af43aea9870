/*
 * Exposes the four views of the checkout action row layout as final fields and offers static
 * factories that either inflate that layout or wrap a view that is already inflated. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.layout_checkout_action_row, and
 * both bind overloads end in ViewDataBinding.bind with the same id. The overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and forward to the others.
 */
package com.renretix.fintech_checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.fintech_checkout.R;

public abstract class LayoutCheckoutActionRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView actionChevron;

    @NonNull
    public final ImageView actionImage;

    @NonNull
    public final TextView actionTitle;

    @NonNull
    public final View checkoutActionSeparationView;

    /**
     * Subclasses pass views already located in the inflated hierarchy, and each field is assigned
     * once here. Two arguments share the ImageView type, so swapping them still compiles but
     * leaves the chevron and image fields pointing at the wrong views.
     */
    protected LayoutCheckoutActionRowBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView actionChevron, ImageView actionImage,
            TextView actionTitle, View checkoutActionSeparationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionChevron = actionChevron;
        this.actionImage = actionImage;
        this.actionTitle = actionTitle;
        this.checkoutActionSeparationView = checkoutActionSeparationView;
    }

    @NonNull
    public static LayoutCheckoutActionRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached row: the overload called here passes a null parent and attachToRoot
        // false, so the caller has to add the returned root view to a parent itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCheckoutActionRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A parent with attachToRoot false lets the root take that parent's layout parameters
        // without being added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCheckoutActionRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutCheckoutActionRowBinding>inflateInternal(inflater, R.layout.layout_checkout_action_row, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutCheckoutActionRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutCheckoutActionRowBinding>inflateInternal(inflater, R.layout.layout_checkout_action_row, null, false, component);
    }

    public static LayoutCheckoutActionRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutCheckoutActionRowBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells ViewDataBinding.bind which binding to create for the view, and the
        // cast assumes the result is of this type.
        return (LayoutCheckoutActionRowBinding)bind(component, view, R.layout.layout_checkout_action_row);
    }
}
