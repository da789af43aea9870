/*
 * Concrete binding for info_card: the public constructor walks the inflated tree once, collecting
 * twelve views into an array indexed by the numbers in sViewsWithIds, with the tagged root at 0,
 * and passes them to InfoCardBinding in field order. A dirty-flag long, guarded by
 * synchronized(this), records whether a rebind is pending; invalidateAll sets it and requests a
 * rebind, and executeBindings clears it. The partner variable is stored, but executeBindings
 * writes nothing to any view.
 */
package com.renretix.orderui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renretix.orderui.BR;
import com.renretix.orderui.R;
import com.renretix.orderui.view.uimodels.PartnerInfoUiModel;

public class InfoCardBindingImpl extends InfoCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view resource id to its slot in the bindings array; for example,
     * R.id.text_view_minimum goes to slot 11, which the private constructor casts to the TextView
     * passed as textViewMinimum.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view_logo, 1);
        sViewsWithIds.put(R.id.image_view_closed_alpha, 2);
        sViewsWithIds.put(R.id.content_info_card, 3);
        sViewsWithIds.put(R.id.layout_title, 4);
        sViewsWithIds.put(R.id.text_view_name, 5);
        sViewsWithIds.put(R.id.image_view_express, 6);
        sViewsWithIds.put(R.id.text_view_time, 7);
        sViewsWithIds.put(R.id.text_view_separator, 8);
        sViewsWithIds.put(R.id.text_view_shipping, 9);
        sViewsWithIds.put(R.id.text_view_separatorMinimum, 10);
        sViewsWithIds.put(R.id.text_view_minimum, 11);
    }

    /**
     * Starts at -1L, all bits set, so hasPendingBindings is true from the moment the object
     * exists.
     */
    private long mDirtyFlags = -1L;

    public InfoCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the bindings array size: slot 0 for the root plus the eleven ids listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private InfoCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.renretix.baseui.components.views.imageview.RoundedImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (com.renretix.baseui.components.views.imageview.RoundedImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Clears the root's layout tag, which mapBindings has already read, before setRootTag
        // records this binding on the root view.
        this.containerInfoCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets; executeBindings clears every bit
                // regardless.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the orderui partner id is accepted; any other id returns false so the caller learns
        // that the variable does not belong to this layout.
        if (BR.partner == variableId) {
            setPartner((PartnerInfoUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPartner(@Nullable PartnerInfoUiModel Partner) {
        // Stores the reference without setting a dirty bit or requesting a rebind, so setting a
        // partner schedules no work.
        this.mPartner = Partner;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered there is no case to handle, so every change report
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
