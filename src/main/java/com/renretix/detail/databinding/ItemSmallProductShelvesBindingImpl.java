/*
 * Binds a small product card in a shelf list to a ProductItemUiModel and a click listener.
 * Construction maps the layout's views into 16 slots, clears their binding tags, registers the
 * included clickable layout and schedules a full bind. Each setter stores its variable, sets a
 * dirty bit under the lock and requests a rebind. executeBindings then takes and clears those bits
 * and redraws only the views whose inputs changed, binding the included layout last.
 */
package com.renretix.detail.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renretix.detail.BR;

public class ItemSmallProductShelvesBindingImpl extends ItemSmallProductShelvesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 (the inner ConstraintLayout) hosts the included layout_clickable_view, whose
        // binding lands in slot 5; 16 is the total slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"layout_clickable_view"},
            new int[] {5},
            new int[] {com.renretix.detail.R.layout.layout_clickable_view});
        // Views found by id fill slots 4 and 6 to 15; slots 0 to 3 are the root, the inner layout
        // and the two image views, which mapBindings finds by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renretix.detail.R.id.ageValidationCover, 4);
        sViewsWithIds.put(com.renretix.detail.R.id.tagTop, 6);
        sViewsWithIds.put(com.renretix.detail.R.id.tagBottom, 7);
        sViewsWithIds.put(com.renretix.detail.R.id.campaignTag, 8);
        sViewsWithIds.put(com.renretix.detail.R.id.title_container, 9);
        sViewsWithIds.put(com.renretix.detail.R.id.text_title_product, 10);
        sViewsWithIds.put(com.renretix.detail.R.id.text_price, 11);
        sViewsWithIds.put(com.renretix.detail.R.id.text_old_price, 12);
        sViewsWithIds.put(com.renretix.detail.R.id.textViewPricePerUnit, 13);
        sViewsWithIds.put(com.renretix.detail.R.id.oneClickToAddView, 14);
        sViewsWithIds.put(com.renretix.detail.R.id.overlay, 15);
    }
    // views
    @NonNull
    private final com.renretix.baseui.views.PeyaCard mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ItemSmallProductShelvesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, com.renretix.detail.databinding.ItemSmallProductShelvesBindingImpl.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemSmallProductShelvesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (com.renretix.detail.views.component.campaigntags.CampaignTagView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.renretix.detail.databinding.LayoutClickableViewBinding) bindings[5]
            , (com.renretix.detail.views.component.oneclick.OneClickToAddView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (com.renretix.baseui.views.PeyaTag) bindings[7]
            , (com.renretix.baseui.views.PeyaTag) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            );
        // Clears the binding tags that mapBindings used to find these views, so they don't stay on
        // the views.
        this.imageProduct.setTag(null);
        this.imageStart.setTag(null);
        this.mboundView0 = (com.renretix.baseui.views.PeyaCard) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the included binding so lifecycle changes and rebinds reach it as well.
        setContainedBinding(this.include);
        setRootTag(root);
        // Schedules the first bind with every input treated as changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks everything dirty, so both masks in executeBindings (0x9 and 0xc) match
                // and each view is set on the next pass.
                mDirtyFlags = 0x8L;
        }
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The card still has work pending if only the included clickable layout is dirty.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.renretix.detail.entities.ui.ProductItemUiModel) variable);
        }
        else if (BR.unitPriceText == variableId) {
            setUnitPriceText((java.lang.String) variable);
        }
        else if (BR.onItemClick == variableId) {
            setOnItemClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.renretix.detail.entities.ui.ProductItemUiModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is the model's bit; it triggers the image and the start-icon bindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setOnItemClick(@Nullable android.view.View.OnClickListener OnItemClick) {
        this.mOnItemClick = OnItemClick;
        synchronized(this) {
            // 0x4 is the click listener's bit; it triggers only the included layout's click
            // action.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onItemClick);
        super.requestRebind();
    }
    public void setUnitPriceText(@Nullable java.lang.String UnitPriceText) {
        this.mUnitPriceText = UnitPriceText;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits in one locked step, so a setter called during the pass
            // sets a fresh bit and gets its own rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals so the whole pass uses one consistent model and
        // listener.
        com.renretix.detail.entities.ui.ProductItemUiModel model = mModel;
        android.view.View.OnClickListener onItemClick = mOnItemClick;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelWithStart = false;
        int androidxDatabindingViewDataBindingSafeUnboxModelWithStartViewVISIBLEViewGONE = 0;
        com.renretix.baseui.models.ImageResource modelImageResource = null;

        if ((dirtyFlags & 0x9L) != 0) {



                // With a null model the image resource stays null and withStart stays false, so
                // imageStart is hidden.
                if (model != null) {
                    // read model.imageResource()
                    modelImageResource = model.imageResource();
                    // read model.withStart()
                    androidxDatabindingViewDataBindingSafeUnboxModelWithStart = model.withStart();
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxModelWithStart) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read model.withStart() ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxModelWithStartViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxModelWithStart) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x9 is the model bit (0x1) plus the invalidate-all bit (0x8), so a listener-only change
        // (0x4) skips this block.
        if ((dirtyFlags & 0x9L) != 0) {

                com.renretix.baseui.extensions.ImageViewExtensionsKt.setImageResource(this.imageProduct, modelImageResource);
            this.imageStart.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelWithStartViewVISIBLEViewGONE);
        }
        // 0xc is the listener bit (0x4) plus the invalidate-all bit (0x8); setModel alone (0x1)
        // does not reach it.
        if ((dirtyFlags & 0xcL) != 0) {

            this.include.setOnClickAction(onItemClick);
        }
        // Runs any pending bindings of the included layout in the same pass, after this card's own
        // views are set.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
