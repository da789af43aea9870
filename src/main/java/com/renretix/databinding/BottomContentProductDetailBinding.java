/*
 * Declares the typed binding for the bottom area of the product detail layout. It holds five view
 * fields, one bindable Boolean that switches between the add-product component and the add-to-cart
 * button, and static factories. The Boolean is written only through the abstract setter, which the
 * subclass implements so that a change also schedules a rebind; the getter just reads the field.
 * All inflate overloads reach inflateInternal with R.layout.bottom_content_product_detail, and
 * both bind overloads use the same layout id.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.R;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.baseui.views.PeyaCard;

public abstract class BottomContentProductDetailBinding extends ViewDataBinding {

    @NonNull
    public final com.renretix.detail.views.component.AddProductComponent addProductComponent;

    @NonNull
    public final View buttonAddLine;

    @NonNull
    public final PeyaCard buttonContainer;

    @NonNull
    public final PeyaButton buttonProductDetailAddToCart;

    @NonNull
    public final LinearLayout jokerContainer;

    /**
     * Can be null; the subclass treats null as false when it works out visibilities.
     */
    @Bindable
    protected Boolean mIsEnableNewUnitsComponent;

    /**
     * Called by the subclass with the views it resolved; each field is assigned once here.
     */
    protected BottomContentProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                com.renretix.detail.views.component.AddProductComponent addProductComponent, View buttonAddLine, PeyaCard buttonContainer, PeyaButton buttonProductDetailAddToCart, LinearLayout jokerContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addProductComponent = addProductComponent;
        this.buttonAddLine = buttonAddLine;
        this.buttonContainer = buttonContainer;
        this.buttonProductDetailAddToCart = buttonProductDetailAddToCart;
        this.jokerContainer = jokerContainer;
    }

    //region binding
    public abstract void setIsEnableNewUnitsComponent(@Nullable Boolean mIsEnableNewUnitsComponent);

    /**
     * Returns the last value passed to the setter, or null if it was never set.
     */
    @Nullable
    public Boolean getIsEnableNewUnitsComponent() {
        return mIsEnableNewUnitsComponent;
    }

    @NonNull
    public static BottomContentProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                            boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BottomContentProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BottomContentProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BottomContentProductDetailBinding>inflateInternal(inflater, R.layout.bottom_content_product_detail, null, false, component);
    }

    @Deprecated
    @NonNull
    public static BottomContentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends at inflateInternal with the bottom_content_product_detail layout
        // id.
        return ViewDataBinding.<BottomContentProductDetailBinding>inflateInternal(inflater, R.layout.bottom_content_product_detail, root, attachToRoot, component);
    }

    public static BottomContentProductDetailBinding bind(@NonNull View view) {
        // Binds to a view that already exists, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomContentProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of a bottom_content_product_detail layout.
        return (BottomContentProductDetailBinding) bind(component, view, R.layout.bottom_content_product_detail);
    }
    //endregion
}
