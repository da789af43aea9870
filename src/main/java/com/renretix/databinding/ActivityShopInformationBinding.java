/*
 * Declares the typed binding for the shop information layout, made up of two public view fields
 * and static factories that inflate that layout or bind to it. Every inflate overload ends in
 * inflateInternal with R.layout.activity_shop_information. Both bind overloads end in the
 * library's bind with the same id, so the object returned is the subclass the library creates for
 * that layout. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.R;
import com.renretix.baseui.components.views.CustomPrimaryToolbar;

public abstract class ActivityShopInformationBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final CustomPrimaryToolbar toolbar;


    /**
     * Only a subclass calls this, passing the views it resolved; both fields are final and are set
     * once here.
     */
    protected ActivityShopInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             FrameLayout fragmentContainer, CustomPrimaryToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    //region binding
    @NonNull
    public static ActivityShopInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShopInformationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must place the root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityShopInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityShopInformationBinding>inflateInternal(inflater, R.layout.activity_shop_information, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityShopInformationBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths meet here or in the overload above, and both pass the same layout id.
        return ViewDataBinding.<ActivityShopInformationBinding>inflateInternal(inflater, R.layout.activity_shop_information, root, attachToRoot, component);
    }

    public static ActivityShopInformationBinding bind(@NonNull View view) {
        // Binds to a view that already exists, such as an activity's content, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShopInformationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of an activity_shop_information layout.
        return (ActivityShopInformationBinding) bind(component, view, R.layout.activity_shop_information);
    }
    //endregion
}
