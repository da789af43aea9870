/*
 * Concrete binding for the payment gateway page: its public constructor finds the toolbar, the web
 * view and the root in one pass with mapBindings, passes the first two to the parent constructor
 * and keeps the root. One dirty flag, read and written under the binding's own lock, tracks
 * whether a rebind is pending. invalidateAll sets it and requests a rebind, executeBindings clears
 * it, and there are no expressions to evaluate in between.
 */
package com.renretix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renretix.R;

/**
 * Binding for a layout that declares no variables, so it only caches views and has no expressions
 * to evaluate.
 */
public class PaymentGatewayBindingImpl extends PaymentGatewayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root, so mapBindings is told there are 3 slots.
        sViewsWithIds.put(R.id.customPrimaryToolbar, 1);
        // The ids take slots 1 and 2, and the constructor's casts on bindings[1] and bindings[2]
        // must follow this mapping.
        sViewsWithIds.put(R.id.webViewGatewayCreditCard, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PaymentGatewayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the views ordered by slot, with the root first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PaymentGatewayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.renretix.baseui.components.views.CustomPrimaryToolbar) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        // bindings[0] is the LinearLayout at the root of the layout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on the root view,
        // where DataBindingUtil.getBinding looks for it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Although mDirtyFlags is declared at the end of the class, its all-ones initializer runs
        // before this body, so this call leaves the flag at 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x1 is the only flag in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from the constructor's invalidateAll until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, because the parent was given a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; taking the lock keeps the 64-bit write atomic for the other
            // readers and writers.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
