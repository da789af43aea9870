/*
 * Declares the typed binding for the checkout screen layout. It holds nine public view fields,
 * among them two buttons, a toolbar, a fragment container, an error view and a tooltip anchor,
 * plus static factories. Each inflate overload ends in inflateInternal with
 * R.layout.checkout_activity, and each bind overload ends in the library's bind with that id, so
 * the caller gets the subclass created for the layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(); the overloads that take a component are marked
 * deprecated.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.R;
import com.renretix.baseui.components.views.CustomPrimaryToolbar;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.checkout.view.customviews.error.ErrorView;

public abstract class CheckoutActivityBinding extends ViewDataBinding {

    @NonNull
    public final PeyaButton buttonAddMore;

    @NonNull
    public final PeyaButton buttonConfirmOrder;

    @NonNull
    public final LinearLayout checkoutContainer;

    @NonNull
    public final CustomPrimaryToolbar customToolbarPrimary;

    @NonNull
    public final ErrorView errorView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final LinearLayout jokerContainer;

    @NonNull
    public final LinearLayout llFooter;

    @NonNull
    public final View tooltipReference;


    /**
     * Only the subclass calls this, and it must pass the views in this parameter order, which
     * differs from their slot order in the bindings array.
     */
    protected CheckoutActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      PeyaButton buttonAddMore, PeyaButton buttonConfirmOrder, LinearLayout checkoutContainer,
                                      CustomPrimaryToolbar customToolbarPrimary, ErrorView errorView, FrameLayout fragmentContainer,
                                      LinearLayout jokerContainer, LinearLayout llFooter, View tooltipReference) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonAddMore = buttonAddMore;
        this.buttonConfirmOrder = buttonConfirmOrder;
        this.checkoutContainer = checkoutContainer;
        this.customToolbarPrimary = customToolbarPrimary;
        this.errorView = errorView;
        this.fragmentContainer = fragmentContainer;
        this.jokerContainer = jokerContainer;
        this.llFooter = llFooter;
        this.tooltipReference = tooltipReference;
    }

    //region binding
    @NonNull
    public static CheckoutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CheckoutActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must place or set the root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CheckoutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CheckoutActivityBinding>inflateInternal(inflater, R.layout.checkout_activity, null, false, component);
    }

    @Deprecated
    @NonNull
    public static CheckoutActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths end here or in the overload above with the same checkout_activity
        // layout id.
        return ViewDataBinding.<CheckoutActivityBinding>inflateInternal(inflater, R.layout.checkout_activity, root, attachToRoot, component);
    }

    public static CheckoutActivityBinding bind(@NonNull View view) {
        // Binds to a view that already exists, such as an activity's content, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CheckoutActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of a checkout_activity layout.
        return (CheckoutActivityBinding) bind(component, view, R.layout.checkout_activity);
    }
    //endregion
}
