/*
 * Concrete details binding that resolves the root card and seven child views by id when
 * constructed, then passes the children to the parent constructor in that constructor's own
 * argument order. It keeps one dirty bit under the instance lock, and since nothing is bound or
 * observed, running the bindings only clears that bit.
 */
package com.renretix.fintech_checkout.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.baseui.views.PeyaCard;
import com.renretix.fintech_checkout.R;
import com.renretix.fintech_checkout.delivery.checkout.CheckoutDetailsActionRow;
import com.renretix.fintech_checkout.delivery.checkout.CheckoutDetailsHeader;

public class LayoutCheckoutDetailsBindingImpl extends LayoutCheckoutDetailsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final PeyaCard rootLayout;

    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 are assigned here and slot 0 holds the root, which is why mapBindings is
        // given a size of 8.
        sViewsWithIds.put(R.id.checkout_action_group, 1);
        sViewsWithIds.put(R.id.detail_address_header, 2);
        sViewsWithIds.put(R.id.detail_address_action, 3);
        sViewsWithIds.put(R.id.detail_delivery_type, 4);
        sViewsWithIds.put(R.id.detail_delivery_contact_number, 5);
        sViewsWithIds.put(R.id.detail_delivery_schedule, 6);
        sViewsWithIds.put(R.id.detail_delivery_document_number, 7);
    }

    public LayoutCheckoutDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutCheckoutDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The slots are read out of sequence to match the parent's parameters: for example
        // detail_delivery_type is at slot 4 but is the last argument, while detail_address_header
        // at slot 2 is passed third.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (CheckoutDetailsActionRow) bindings[3], (CheckoutDetailsHeader) bindings[2], (CheckoutDetailsActionRow) bindings[5], (CheckoutDetailsActionRow) bindings[7], (CheckoutDetailsActionRow) bindings[6], (CheckoutDetailsActionRow) bindings[4]
        );
        this.mDirtyFlags = -1L;
        // The root is kept in a field of its own, cast to the card view type, because the parent
        // declares no field for it.
        this.rootLayout = (PeyaCard) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Construction ends with a rebind requested, so hasPendingBindings reports true until
        // executeBindings has run.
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
        // Nothing is observed (local field count 0), so no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The lock matches the one in invalidateAll, so an invalidate that runs at the same time
        // either comes before this reset or sets the bit again after it.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
