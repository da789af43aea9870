/*
 * Copies a SwimLaneProduct's name, price and old price into three text views of the best-seller
 * carousel item. setItem stores the product, ORs dirty bit 0x1 into the mask and requests a
 * rebind, and invalidateAll sets bit 0x2 for a full refresh. executeBindings then takes and clears
 * the mask under this object's lock and reads the product once. When either bit is set, it writes
 * the three texts and hides the old-price view if that string is empty. The other views are looked
 * up through sViewsWithIds but never written here.
 */
package com.renretix.detail.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renretix.detail.BR;

public class BestSellerCarouselItemBindingImpl extends BestSellerCarouselItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array; slots 0 to 3 are absent because the root
        // card and the three text views are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renretix.detail.R.id.container_bestseller, 4);
        sViewsWithIds.put(com.renretix.detail.R.id.image_product, 5);
        sViewsWithIds.put(com.renretix.detail.R.id.campaignTag, 6);
        sViewsWithIds.put(com.renretix.detail.R.id.oneClickToAddView, 7);
        sViewsWithIds.put(com.renretix.detail.R.id.textViewSeePrice, 8);
        sViewsWithIds.put(com.renretix.detail.R.id.overlay, 9);
    }
    // views
    @NonNull
    private final com.renretix.baseui.views.PeyaCard mboundView0;

    /**
     * mapBindings walks the inflated tree and fills a ten-slot array, one more than the highest
     * index 9 used in sViewsWithIds.
     */
    public BestSellerCarouselItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, com.renretix.detail.databinding.BestSellerCarouselItemBindingImpl.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BestSellerCarouselItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 0 means no observable object is watched, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.renretix.detail.views.component.campaigntags.CampaignTagView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.renretix.detail.views.component.oneclick.OneClickToAddView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (com.renretix.baseui.views.PeyaCard) bindings[0];
        // The binding tags were only needed to locate these views during mapBindings, so clearing
        // them frees each view's tag.
        this.mboundView0.setTag(null);
        this.textOldPrice.setTag(null);
        this.textProductName.setTag(null);
        this.textProductPrice.setTag(null);
        // setRootTag links the root view back to this binding so DataBindingUtil can find the
        // binding from the view later.
        setRootTag(root);
        // Marking everything dirty makes the first pass write the views before setItem is called:
        // with no item the texts are set to null and the old price is GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; it replaces the mask rather than OR-ing into it,
                // but a pending 0x1 loses nothing because 0x2 alone satisfies the same 0x3 check.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock the setters use, so flags set from another thread are
        // seen.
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
        // Only BR.item is recognised, and any other id returns false; a non-SwimLaneProduct value
        // for BR.item fails at the cast with ClassCastException.
        if (BR.item == variableId) {
            setItem((com.renretix.baseui.views.carousel.SwimLaneProduct) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.renretix.baseui.views.carousel.SwimLaneProduct Item) {
        // The field is written before the dirty bit, so a pass that starts after the bit is set
        // reads the new product.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered through addOnPropertyChangedCallback that BR.item changed.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask under the lock means a setter running during this pass sets
        // fresh bits and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemPrice = null;
        java.lang.String itemName = null;
        com.renretix.baseui.views.carousel.SwimLaneProduct item = mItem;
        java.lang.String itemOldPrice = null;
        int textOldPriceVisibleInvisibleGone = 0;

        // 0x3 covers both the item bit and the full-refresh bit; with neither set, no view is
        // touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all three strings null; TextUtils.isEmpty(null) is true, so
                // the old price is then hidden as well.
                if (item != null) {
                    // read item.name()
                    itemName = item.name();
                    // read item.price()
                    itemPrice = item.price();
                    // read item.oldPrice()
                    itemOldPrice = item.oldPrice();
                }


                // read TextUtils.isEmpty(item.oldPrice())
                boolean textUtilsIsEmptyItemOldPrice = android.text.TextUtils.isEmpty(itemOldPrice);
            if((dirtyFlags & 0x3L) != 0) {
                if(textUtilsIsEmptyItemOldPrice) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read TextUtils.isEmpty(item.oldPrice()) ? View.GONE : View.VISIBLE
                textOldPriceVisibleInvisibleGone = ((textUtilsIsEmptyItemOldPrice) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: oldPrice null or "" gives GONE, so the view takes no layout space; oldPrice
        // "10.00" gives VISIBLE with that text.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOldPrice, itemOldPrice);
            this.textOldPrice.setVisibility(textOldPriceVisibleInvisibleGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textProductName, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textProductPrice, itemPrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
