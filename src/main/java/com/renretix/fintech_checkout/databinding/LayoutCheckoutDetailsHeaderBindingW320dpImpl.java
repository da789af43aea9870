/*
 * A second concrete binding for the same header layout, built the same way as
 * LayoutCheckoutDetailsHeaderBindingImpl. Its id-to-slot table and the casts passed to the parent
 * are identical, so each public field refers to the same view id in both classes, and the root
 * fills checkoutDetailHeader. A single dirty bit under the instance lock tracks a pending rebind,
 * and running the bindings only clears it.
 */
package com.renretix.fintech_checkout.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.fintech_checkout.R;

public class LayoutCheckoutDetailsHeaderBindingW320dpImpl extends LayoutCheckoutDetailsHeaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slots 1 to 6 are assigned here and slot 0 is the root, which is why mapBindings is given
        // a size of 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkout_map_image, 1);
        sViewsWithIds.put(R.id.checkout_address_title, 2);
        sViewsWithIds.put(R.id.checkout_address_alias, 3);
        sViewsWithIds.put(R.id.address_action_chevron, 4);
        sViewsWithIds.put(R.id.checkout_address_drop_off_notes, 5);
        sViewsWithIds.put(R.id.address_drop_off_notes_action_chevron, 6);
    }

    public LayoutCheckoutDetailsHeaderBindingW320dpImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutCheckoutDetailsHeaderBindingW320dpImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Slot 0, the root, becomes checkoutDetailHeader, and the other slots follow the table;
        // for example checkout_map_image at slot 1 becomes checkoutMapImage, the last argument.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[6], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[2], (ConstraintLayout) bindings[0], (ImageView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        // Clears the tag on the root, reached through checkoutDetailHeader, and setRootTag then
        // records this binding on it.
        this.checkoutDetailHeader.setTag(null);
        setRootTag(root);
        // Ends construction with a rebind requested, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no bound expressions, so the only work is resetting the dirty bit under
            // the same lock invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
}
