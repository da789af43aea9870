/*
 * Binds the product detail content: it locates each view in the inflated tree, wires the four
 * included cells as child bindings, and forwards invalidation, pending checks, the lifecycle owner
 * and execution to them. executeBindings sets no view values of its own and only runs the
 * children. The long mDirtyFlags records what needs work: bits 0x1 to 0x8 each mark a change
 * reported by one included cell, and 0x10 marks a full invalidation. Updates to the mask are made
 * while holding the instance lock.
 */
package com.renretix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renretix.R;

public class ContentProductDetailBindingImpl extends ContentProductDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table covers 17 slots. The view in slot 1 (linearScrollerProductOptions) hosts the
        // voucher cell, which is placed in slot 3. The view in slot 2 (mboundView2) hosts the
        // quantity cell and both campaign cells in slots 4, 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"voucher_product_description_cell"},
            new int[] {3},
            new int[] {R.layout.voucher_product_description_cell});
        // The campaign cell layout appears twice here, so slots 5 and 6 are two independent
        // bindings of the same layout, later stored as deliveryFeeCell and discountCell.
        sIncludes.setIncludes(2, 
            new String[] {"product_detail_quantity_cell", "layout_ncr_campaign_productdetail_cell", "layout_ncr_campaign_productdetail_cell"},
            new int[] {4, 5, 6},
            new int[] {com.renretix.R.layout.product_detail_quantity_cell,
                com.renretix.R.layout.layout_ncr_campaign_productdetail_cell,
                com.renretix.R.layout.layout_ncr_campaign_productdetail_cell});
        // Views that are found by id are placed in slots 7 to 16. The private constructor reads
        // these slots back by the same numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nutritionFactsContainer, 7);
        sViewsWithIds.put(R.id.textView_ProductDetail_Name, 8);
        sViewsWithIds.put(R.id.textView_ProductDetail_Description, 9);
        sViewsWithIds.put(R.id.textView_ProductDetail_Price, 10);
        sViewsWithIds.put(R.id.textView_ProductDetail_Price_Discount, 11);
        sViewsWithIds.put(R.id.product_quantity_card_container, 12);
        sViewsWithIds.put(com.instabug.all.R.id.separator, 13);
        sViewsWithIds.put(R.id.restaurant_option_root, 14);
        sViewsWithIds.put(R.id.restaurant_option_container, 15);
        sViewsWithIds.put(R.id.nutritionFacts, 16);
    }
    /**
     * All bits start set, so the binding reports pending work from the start. The constructor's
     * invalidateAll then replaces the value with 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ContentProductDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns a 17-entry array indexed by slot. The private
        // constructor casts each entry into its typed field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ContentProductDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of locally observed fields, one per included cell, and it matches
        // cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (com.renretix.databinding.ProductDetailQuantityCellBinding) bindings[4]
            , (com.renretix.databinding.LayoutNcrCampaignProductdetailCellBinding) bindings[5]
            , (com.renretix.databinding.LayoutNcrCampaignProductdetailCellBinding) bindings[6]
            , (com.renretix.databinding.VoucherProductDescriptionCellBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.renretix.detail.views.component.nutritionfacts.NutritionFactsProductConfigurationCellLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (com.renretix.baseui.views.PeyaCard) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (com.renretix.baseui.views.PeyaCard) bindings[14]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Registers each cell binding as contained in this one, so the cell's rebind requests go
        // through this parent.
        setContainedBinding(this.buttonProductDetailQuantity);
        setContainedBinding(this.deliveryFeeCell);
        setContainedBinding(this.discountCell);
        setContainedBinding(this.layoutVoucherProduct);
        // Clears the tags that mapBindings used to find these views, so the layout's binding
        // markers no longer sit on them.
        this.linearScrollerProductOptions.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.nestedScrollView.setTag(null);
        // Stores this binding on the root view, which is what a later bind(view) call looks up.
        setRootTag(root);
        // This comes after every field is assigned, because invalidateAll dereferences the four
        // cell bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit and sits above the four per-cell bits 0x1 to 0x8.
                mDirtyFlags = 0x10L;
        }
        // Each cell keeps its own dirty state, separate from this mask, so each cell must be
        // invalidated as well.
        layoutVoucherProduct.invalidateAll();
        buttonProductDetailQuantity.invalidateAll();
        deliveryFeeCell.invalidateAll();
        discountCell.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check reads the mask under the lock, then asks each cell in turn and returns
            // true at the first one with work. It returns false only when the mask and all four
            // cells are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutVoucherProduct.hasPendingBindings()) {
            return true;
        }
        if (buttonProductDetailQuantity.hasPendingBindings()) {
            return true;
        }
        if (deliveryFeeCell.hasPendingBindings()) {
            return true;
        }
        if (discountCell.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the cell: 0 is the delivery fee cell, 1 the discount cell, 2 the
        // quantity cell and 3 the voucher cell. A true result tells the superclass to schedule a
        // rebind, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDeliveryFeeCell((com.renretix.databinding.LayoutNcrCampaignProductdetailCellBinding) object, fieldId);
            case 1 :
                return onChangeDiscountCell((com.renretix.databinding.LayoutNcrCampaignProductdetailCellBinding) object, fieldId);
            case 2 :
                return onChangeButtonProductDetailQuantity((com.renretix.databinding.ProductDetailQuantityCellBinding) object, fieldId);
            case 3 :
                return onChangeLayoutVoucherProduct((com.renretix.databinding.VoucherProductDescriptionCellBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeliveryFeeCell(com.renretix.databinding.LayoutNcrCampaignProductdetailCellBinding ContentDeliveryFeeCell, int fieldId) {
        // Only fieldId 0 sets this cell's bit 0x1. Any other field id leaves the mask untouched
        // and reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDiscountCell(com.renretix.databinding.LayoutNcrCampaignProductdetailCellBinding ContentDiscountCell, int fieldId) {
        // This handler mirrors the delivery fee handler but sets bit 0x2, so the two cells of the
        // same type never share a bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonProductDetailQuantity(com.renretix.databinding.ProductDetailQuantityCellBinding contentProductDetailQuantity, int fieldId) {
        // Bit 0x4 belongs to the quantity cell, and the same fieldId 0 rule applies.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutVoucherProduct(com.renretix.databinding.VoucherProductDescriptionCellBinding layoutVoucherProduct, int fieldId) {
        // Bit 0x8 belongs to the voucher cell, the last of the four per-cell bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down to each cell, so data observed inside the cells follows the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutVoucherProduct.setLifecycleOwner(lifecycleOwner);
        this.buttonProductDetailQuantity.setLifecycleOwner(lifecycleOwner);
        this.deliveryFeeCell.setLifecycleOwner(lifecycleOwner);
        this.discountCell.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the children run, so a change reported while they run
            // sets a bit again and is not lost.
            mDirtyFlags = 0;
        }
        // batch executeBindings
        executeBindingsOn(layoutVoucherProduct);
        // The children run in a fixed order: the voucher cell first (just above), then the
        // quantity, delivery fee and discount cells. executeBindingsOn runs each cell's pending
        // work immediately.
        executeBindingsOn(buttonProductDetailQuantity);
        executeBindingsOn(deliveryFeeCell);
        executeBindingsOn(discountCell);
    }
}
