/*
 * Binds the checkout layout, whose root is a LinearLayout exposed as checkoutContainer, to the
 * nine fields of its abstract parent. mapBindings fills a nine-slot array with the root at slot 0
 * and eight id-mapped views at slots 1 to 8. The private constructor passes these to the parent in
 * the parent's parameter order. With no variables or expressions, invalidateAll and
 * executeBindings only set and clear one dirty bit under the object lock.
 */
package com.renretix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renretix.R;

public class CheckoutActivityBindingImpl extends CheckoutActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.custom_toolbar_primary, 1);
        sViewsWithIds.put(com.clickdelivery.android.domiciliosbogota.R.id.fragment_container, 2);
        sViewsWithIds.put(R.id.ll_footer, 3);
        sViewsWithIds.put(com.clickdelivery.android.domiciliosbogota.R.id.jokerContainer, 4);
        sViewsWithIds.put(R.id.button_confirm_order, 5);
        sViewsWithIds.put(R.id.button_add_more, 6);
        sViewsWithIds.put(R.id.tooltipReference, 7);
        sViewsWithIds.put(R.id.errorView, 8);
    }

    public CheckoutActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The highest slot used is 8, so the array needs 9 entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CheckoutActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order; for example, button_add_more from slot
        // 6 comes before button_confirm_order from slot 5.
        super(bindingComponent, root, 0
            , (com.renretix.baseui.views.PeyaButton) bindings[6]
            , (com.renretix.baseui.views.PeyaButton) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (com.renretix.baseui.components.views.CustomPrimaryToolbar) bindings[1]
            , (com.renretix.checkout.view.customviews.error.ErrorView) bindings[8]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[7]
            );
        // Clears the root's binding tag; setRootTag then records this binding on the root view.
        this.checkoutContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because there are no variables whose changes need separate
                // bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, because no view properties depend on variables.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Reports every id as set, although nothing is stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Tracks no observable fields, so a field change never triggers a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
