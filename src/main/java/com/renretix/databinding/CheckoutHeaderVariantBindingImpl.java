/*
 * Binds a CheckOutHeaderModel to the checkout header layout, writing its amounts into text views
 * and turning its flags and observable ints into row visibility. setHeader, or setVariable with id
 * 32, stores the model and listens to it. Property changes on the model, and changes on its eight
 * observable fields, arrive in onFieldChange, which only sets bits in mDirtyFlags. A requested
 * rebind later runs executeBindings, which takes and clears those bits under the object's lock,
 * reads only the model values whose bits are set and pushes them to the views. Bit 30 is in every
 * mask, so it refreshes every bound view.
 */
package com.renretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renretix.R;

/**
 * Keeps the layout's views in a 49-slot array filled by mapBindings. The superclass receives 46 of
 * those slots as typed fields. The three slots it does not take (2, 4 and 29) are held in the
 * mboundView fields below.
 */
public class CheckoutHeaderVariantBindingImpl extends CheckoutHeaderVariantBinding  {

    /**
     * No layouts are included, so mapBindings receives null as the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Tells mapBindings which slot, from 33 to 48, each view with one of these ids goes into.
        // The slots must agree with the casts in the private constructor: for example, slot 48 is
        // cast to PeyaButton and slot 43 to TipsCheckoutTotalAmountView, so moving an id to
        // another slot means changing both places.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewSubTotalHeader, 33);
        sViewsWithIds.put(R.id.checkout_subtotal_separator, 34);
        sViewsWithIds.put(R.id.textViewShippingHeader, 35);
        sViewsWithIds.put(R.id.discountPlusTextView, 36);
        sViewsWithIds.put(R.id.discountLogoPlus, 37);
        sViewsWithIds.put(R.id.textITBMSHeader, 38);
        sViewsWithIds.put(R.id.textViewStampHeader, 39);
        sViewsWithIds.put(R.id.txt_add_coupon, 40);
        sViewsWithIds.put(R.id.totalPriceHeaderCell, 41);
        sViewsWithIds.put(R.id.total_text_view, 42);
        sViewsWithIds.put(R.id.tips_total_amount_cell, 43);
        sViewsWithIds.put(R.id.cashback_icon, 44);
        sViewsWithIds.put(R.id.cashback_description, 45);
        sViewsWithIds.put(R.id.banner_logo_plus, 46);
        sViewsWithIds.put(R.id.banner_diamond_plus, 47);
        sViewsWithIds.put(R.id.banner_button_plus, 48);
    }
    /**
     * Slot-29 text view that receives the same formatted plus_banner_text string as
     * plusBannerPromotionText whenever the monthly fee changes.
     */
    @NonNull
    private final android.widget.TextView mboundView29;
    /**
     * Slot-2 layout whose visibility follows header.showTotalPrice.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    /**
     * Slot-4 layout whose visibility follows header.showJokerDiscount.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView4;

    /**
     * Collects the root's views into an array of 49 elements (slots 0 to 48, the highest index the
     * private constructor reads) and hands it to the private constructor.
     */
    public CheckoutHeaderVariantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 passed to super is the number of observable slots this binding can register, matching
     * local field ids 0 to 8 in onFieldChange. Each cast below must match the real view type at
     * that slot, or construction fails with a ClassCastException.
     */
    private CheckoutHeaderVariantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (android.widget.RelativeLayout) bindings[22]
            , (com.renretix.baseui.views.PeyaButton) bindings[48]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[45]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.LinearLayout) bindings[27]
            , (android.view.View) bindings[34]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[36]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[32]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[38]
            , (com.renretix.baseui.views.PeyaButton) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[3]
            , (com.renretix.tips.view.customviews.TipsCheckoutTotalAmountView) bindings[43]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[42]
            , (com.renretix.baseui.views.PeyaButton) bindings[40]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[15]
            );
        // Tags are cleared here on every view that executeBindings later writes to, and on
        // billHeader as well.
        this.addVoucherHeaderCell.setTag(null);
        this.bannerPlusReBrandSubscription.setTag(null);
        this.bannerPlusSubscription.setTag(null);
        this.billHeader.setTag(null);
        this.binHeaderCell.setTag(null);
        this.cashbackAmount.setTag(null);
        this.cashbackHeaderCell.setTag(null);
        this.checkoutHeaderFooter.setTag(null);
        this.discountPlusAmount.setTag(null);
        this.itbmsHeaderCell.setTag(null);
        this.linearLayoutActionAdd.setTag(null);
        // Slots 2, 29 and 4 are not handed to the superclass, so they are read from the array and
        // stored in this class's own final fields before their tags are cleared.
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.plusBannerPromotionText.setTag(null);
        this.plusDiscountHeaderCell.setTag(null);
        this.shippingHeaderCell.setTag(null);
        this.shippingModificatedNotificationMessage.setTag(null);
        this.stampHeaderCell.setTag(null);
        this.textViewActionEdit.setTag(null);
        this.textViewBinDiscount.setTag(null);
        this.textViewBinHeader.setTag(null);
        this.textViewCheckOutHeader.setTag(null);
        this.textViewITBMSCost.setTag(null);
        this.textViewJokerDiscount.setTag(null);
        this.textViewPlusSubscription.setTag(null);
        this.textViewShippingPrice.setTag(null);
        this.textViewStampDiscount.setTag(null);
        this.textViewSubTotalPrice.setTag(null);
        this.totalPriceTextView.setTag(null);
        this.voucherCodeTextView.setTag(null);
        this.voucherDiscountTextView.setTag(null);
        this.voucherHeaderCell.setTag(null);
        // Links this binding to its root view before the first bind is scheduled.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the invalidate-all bit alone
        // and requests a rebind, so the first executeBindings fills every view. That first pass
        // reads whatever header is set at that time, possibly none.
        invalidateAll();
    }

    /**
     * Assigns instead of ORing: bit 30 alone is enough, because every read and write mask in
     * executeBindings contains 0x40000000. Any individual bits pending before this call are
     * therefore covered by the full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Done inside the lock that every writer and executeBindings also take, so a
                // concurrent OR from onFieldChange is not lost between reads.
                mDirtyFlags = 0x40000000L;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag value counts as pending. The flags are read under the same lock the writers
     * use, so bits set from another thread are seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 32, which the comment below names header, is accepted. The value is cast to
     * CheckOutHeaderModel, so an object of another type throws ClassCastException, while null is
     * passed through to setHeader. Any other id leaves the binding untouched and returns false, so
     * callers can tell the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 32: header
        if (32 == variableId) {
            setHeader((com.renretix.presenters.checkout.header.CheckOutHeaderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registration comes first: updateRegistration(3, Header) moves the listener from the previous
     * model to this one, or drops it for null, so later property changes reach onChangeHeader. Bit
     * 0x8 is part of every model-dependent mask in executeBindings, so replacing the model
     * re-reads all of its values and re-registers all eight observable fields.
     * notifyPropertyChanged(32) then tells listeners of this binding that its header variable
     * changed.
     */
    @Override
    public void setHeader(@Nullable com.renretix.presenters.checkout.header.CheckOutHeaderModel Header) {
        updateRegistration(3, Header);
        this.mHeader = Header;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        // Bits set before the pass runs accumulate, because every writer ORs into mDirtyFlags and
        // executeBindings clears them only when it starts.
        super.requestRebind();
    }

    /**
     * Dispatches on the slot id used in updateRegistration. Slots 0 to 2 and 4 to 7 hold
     * ObservableInt visibilities, slot 3 holds the model, and slot 8 holds the ObservableDouble
     * fee. Each handler sets the bit 1 << slot for a whole-value change; for example, slot 5 sets
     * 0x20. A false return, as for any unknown slot, means no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderAddVoucherVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeHeaderCashBackVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeHeaderCheckoutFooterVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeHeader((com.renretix.presenters.checkout.header.CheckOutHeaderModel) object, fieldId);
            case 4 :
                return onChangeHeaderPlusDiscountFeeVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeHeaderBannerPlusReBrandVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeHeaderLinkPlusVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeHeaderBannerPlusVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeHeaderPlusMonthlyFee((androidx.databinding.ObservableDouble) object, fieldId);
        }
        return false;
    }
    /**
     * Like the six other ObservableInt handlers, this reacts only to fieldId 0, the id an
     * observable reports when its whole value changes. It sets bit 0, which is part of mask
     * 0x40000009, so only addVoucherHeaderCell's visibility is re-read and reapplied.
     */
    private boolean onChangeHeaderAddVoucherVisibility(androidx.databinding.ObservableInt HeaderAddVoucherVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2) belongs to mask 0x4000000a, which re-reads cashBackVisibility and sets
     * cashbackHeaderCell's visibility.
     */
    private boolean onChangeHeaderCashBackVisibility(androidx.databinding.ObservableInt HeaderCashBackVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4) belongs to mask 0x4000000c, which drives checkoutHeaderFooter's visibility.
     */
    private boolean onChangeHeaderCheckoutFooterVisibility(androidx.databinding.ObservableInt HeaderCheckoutFooterVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 means the whole model changed and sets bit 3, which re-runs every model block.
     * Each named property id maps to its own bit from 9 to 29, so only the views bound to that
     * property are refreshed. For example, a change reported with id 119 (subtotalAmount) sets
     * 0x800; mask 0x40000808 then re-reads only getSubtotalAmount and rewrites
     * textViewSubTotalPrice. Ids not listed return false and cause no rebind.
     */
    private boolean onChangeHeader(com.renretix.presenters.checkout.header.CheckOutHeaderModel Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 85) {
            // restaurantName
            synchronized(this) {
                    // Bit 9 (0x200) covers both the restaurant name text and its visibility,
                    // because both come from the same read.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 112) {
            // showTotalPrice
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 119) {
            // subtotalAmount
            synchronized(this) {
                    // Bit 11 (0x800) refreshes textViewSubTotalPrice alone.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 100) {
            // showJokerDiscount
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 43) {
            // jokerDiscount
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 107) {
            // showShipping
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 86) {
            // shippingCostAmount
            synchronized(this) {
                    // Bit 15 (0x8000) updates two views from one value: textViewShippingPrice and
                    // discountPlusAmount.
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 98) {
            // showITBMS
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 129) {
            // totalTaxes
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 108) {
            // showStamps
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 115) {
            // stampsDiscountAmount
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 113) {
            // showVoucher
            synchronized(this) {
                    // Bit 20 (0x100000) changes the visibility of three voucher views at once.
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 91) {
            // showActionTextEdit
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 137) {
            // voucherDiscountAmount
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 92) {
            // showBinDiscount
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 8) {
            // binHeader
            synchronized(this) {
                    // binHeader and binDiscount use separate bits (24 and 25), while
                    // showBinDiscount (bit 23) only toggles binHeaderCell.
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 7) {
            // binDiscount
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 90) {
            // showActionTextAdd
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 128) {
            // totalAmount
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 10) {
            // cashBackAmount
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 87) {
            // shippingModificatedMessage
            synchronized(this) {
                    // Bit 29 (0x20000000) is the highest property bit. Bit 30 above it is reserved
                    // for invalidate-all, which is why the read gate in executeBindings is
                    // 0x7fffffff.
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10) drives plusDiscountHeaderCell's visibility through mask 0x40000018.
     */
    private boolean onChangeHeaderPlusDiscountFeeVisibility(androidx.databinding.ObservableInt HeaderPlusDiscountFeeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20) drives bannerPlusReBrandSubscription through mask 0x40000028.
     */
    private boolean onChangeHeaderBannerPlusReBrandVisibility(androidx.databinding.ObservableInt HeaderBannerPlusReBrandVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 (0x40) drives textViewPlusSubscription through mask 0x40000048.
     */
    private boolean onChangeHeaderLinkPlusVisibility(androidx.databinding.ObservableInt HeaderLinkPlusVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 (0x80) drives bannerPlusSubscription through mask 0x40000088.
     */
    private boolean onChangeHeaderBannerPlusVisibility(androidx.databinding.ObservableInt HeaderBannerPlusVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * The fee is the only ObservableDouble, held in slot 8. Bit 0x100 reformats the banner string
     * for both plusBannerPromotionText and slot 29.
     */
    private boolean onChangeHeaderPlusMonthlyFee(androidx.databinding.ObservableDouble HeaderPlusMonthlyFee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags inside the lock, then works only on the local copy. A change
     * that arrives during the pass sets fresh bits and leads to a later pass instead of being
     * lost. Each block's mask is bit 30 (invalidate all), bit 3 (new model) and the property's own
     * bit, and the same mask guards the matching view write later, so a value is computed only
     * when its view is about to be written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so a setHeader call running during this pass affects the next
        // pass, not this one. A null model is allowed, and every read below then falls back to a
        // default.
        com.renretix.presenters.checkout.header.CheckOutHeaderModel header = mHeader;
        // These defaults become the view values when the model, or one of its observable fields,
        // is null. Strings stay null, booleans false, the fee 0.0, and the visibility ints 0,
        // which equals View.VISIBLE, so rows driven by an observable int are shown rather than
        // hidden.
        java.lang.String headerVoucherDiscountAmount = null;
        androidx.databinding.ObservableInt headerAddVoucherVisibility = null;
        int headerAddVoucherVisibilityGone = 0;
        java.lang.String headerJokerDiscount = null;
        java.lang.String headerShippingCostAmount = null;
        double headerPlusMonthlyFeeGet = 0.0;
        java.lang.String headerTotalTaxes = null;
        androidx.databinding.ObservableInt headerCashBackVisibility = null;
        int headerCashBackVisibilityGone = 0;
        boolean headerShowBinDiscount = false;
        java.lang.String headerBinDiscount = null;
        int binDiscountHeaderCellAndroidxDatabindingViewDataBindingSafeUnboxHeaderIsShowBinDiscountViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableInt headerCheckoutFooterVisibility = null;
        int headerCheckoutFooterVisibilityGone = 0;
        java.lang.String headerCashBackAmount = null;
        java.lang.String headerRestaurantName = null;
        int textViewCheckOutHeaderAndroidxDatabindingViewDataBindingSafeUnboxHeaderRestaurantName2View10 = 0;
        boolean headerRestaurantNameIsEmpty = false;
        int headerRestaurantNameIntLength = 0;
        int voucherCodeTextViewAndroidxDatabindingViewDataBindingSafeUnboxHeaderIsShowVoucherViewVISIBLEViewGONE = 0;
        java.lang.String headerBinHeader = null;
        boolean headerShowShipping = false;
        boolean headerShowJokerDiscount = false;
        boolean headerShowITBMS = false;
        androidx.databinding.ObservableInt headerPlusDiscountFeeVisibility = null;
        int headerPlusDiscountFeeVisibilityGone = 0;
        int shippingHeaderCellAndroidxDatabindingViewDataBindingSafeUnboxHeaderIsShowShippingViewVISIBLEViewGONE = 0;
        java.lang.String headerStampsDiscountAmount = null;
        int headerBannerPlusVisibilityGone = 0;
        androidx.databinding.ObservableInt headerBannerPlusReBrandVisibility = null;
        int headerBannerPlusReBrandVisibilityGone = 0;
        boolean headerShowStamps = false;
        java.lang.String headerSubtotalAmount = null;
        java.lang.String headerTotalAmount = null;
        int linearLayoutActionAddAndroidxDatabindingViewDataBindingSafeUnboxHeaderIsShowActionTextAddViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableInt headerBannerPlusVisibility = null;
        boolean headerShowVoucher = false;
        boolean headerShowActionTextAdd = false;
        java.lang.String plusBannerPromotionTextAndroidStringPlusBannerTextHeaderPlusMonthlyFeeMHeaderPlusMonthlyFee = null;
        java.lang.String mboundView29AndroidStringPlusBannerTextHeaderPlusMonthlyFeeMHeaderPlusMonthlyFee = null;
        java.lang.String headerShippingModificatedMessage = null;
        int linkPlusVisibilityGone = 0;
        boolean headerShowActionTextEdit = false;
        androidx.databinding.ObservableInt headerLinkPlusVisibility = null;
        androidx.databinding.ObservableDouble headerPlusMonthlyFee = null;
        int textViewITBMSCostAndroidxDatabindingViewDataBindingSafeUnboxHeaderIsShowITBMSViewGONEViewVISIBLE = 0;
        int jokerDiscountHeaderCellAndroidxDatabindingViewDataBindingSafeUnboxHeaderIsShowJokerDiscountViewVISIBLEViewGONE = 0;
        int stampHeaderCellAndroidxDatabindingViewDataBindingSafeUnboxHeaderIsShowStampsViewGONEViewVISIBLE = 0;
        java.lang.String headerDiscountPlusText = null;
        int actionEditVisibility = 0;
        boolean headerShowTotalPrice = false;
        int totalPriceHeaderCellAndroidxDatabindingViewDataBindingSafeUnboxHeaderIsShowTotalPriceViewVISIBLEViewGONE = 0;

        // Skips all model reads when none of the input bits 0 to 30 is set.
        if ((dirtyFlags & 0x7fffffffL) != 0) {


            // Mask 0x40400008 combines invalidate all, a new model, and voucherDiscountAmount (bit
            // 22).
            if ((dirtyFlags & 0x40400008L) != 0) {



                    if (header != null) {
                        // read header.voucherDiscountAmount
                        headerVoucherDiscountAmount = header.getVoucherDiscountAmount();
                    }
            }

                // The observable is fetched from the model again and re-registered in slot 0, so
                // the listener follows whichever ObservableInt the current model holds. A null
                // model or field clears the registration and leaves the visibility at 0.
                if ((dirtyFlags & 0x40000009L) != 0) {

                        if (header != null) {
                            // read header.addVoucherVisibility
                            headerAddVoucherVisibility = header.addVoucherVisibility;
                        }
                        // Must run even when the field is null, so a listener left on a previous
                        // model's observable is released.
                        updateRegistration(0, headerAddVoucherVisibility);


                        // The int is passed unchanged to setVisibility later, so the model must
                        // hold one of the View visibility constants.
                        if (headerAddVoucherVisibility != null) {
                            // read header.addVoucherVisibility.get()
                            headerAddVoucherVisibilityGone = headerAddVoucherVisibility.get();
                        }
                }
                // Joker discount text is refreshed by bit 13 (0x2000) or by a full or model
                // change.
                if ((dirtyFlags & 0x40002008L) != 0) {



                        if (header != null) {
                            // read header.jokerDiscount
                            headerJokerDiscount = header.getJokerDiscount();
                        }
                }
                // Slot 1 repeats the same pattern for cashBackVisibility: fetch the field,
                // re-register it, then unwrap it.
                if ((dirtyFlags & 0x4000000aL) != 0) {

                        if (header != null) {
                            // read header.cashBackVisibility
                            headerCashBackVisibility = header.cashBackVisibility;
                        }
                        updateRegistration(1, headerCashBackVisibility);


                        if (headerCashBackVisibility != null) {
                            // read header.cashBackVisibility.get()
                            headerCashBackVisibilityGone = headerCashBackVisibility.get();
                        }
                }
                // Slot 2 repeats the same pattern for checkoutFooterVisibility.
                if ((dirtyFlags & 0x4000000cL) != 0) {

                        if (header != null) {
                            // read header.checkoutFooterVisibility
                            headerCheckoutFooterVisibility = header.checkoutFooterVisibility;
                        }
                        updateRegistration(2, headerCheckoutFooterVisibility);


                        if (headerCheckoutFooterVisibility != null) {
                            // read header.checkoutFooterVisibility.get()
                            headerCheckoutFooterVisibilityGone = headerCheckoutFooterVisibility.get();
                        }
                }
                // 0x60000008 includes bit 29, because 0x60000000 is bits 29 and 30 together.
                if ((dirtyFlags & 0x60000008L) != 0) {



                        if (header != null) {
                            // read header.shippingModificatedMessage
                            headerShippingModificatedMessage = header.getShippingModificatedMessage();
                        }
                }
                // A null model reads as false, which gives View.GONE and hides binHeaderCell; true
                // gives View.VISIBLE.
                if ((dirtyFlags & 0x40800008L) != 0) {


                    // read header.showBinDiscount
                    headerShowBinDiscount = (header != null) ? header.isShowBinDiscount() : false;
                    // Records the branch taken as bit 36 (true) or bit 35 (false) in the local
                    // copy only, following the flag mapping at the end of the class.
                    if((dirtyFlags & 0x40800008L) != 0) {
                        if(headerShowBinDiscount) {
                                dirtyFlags |= 0x1000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(header.isShowBinDiscount())
                    binDiscountHeaderCellAndroidxDatabindingViewDataBindingSafeUnboxHeaderIsShowBinDiscountViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(headerShowBinDiscount) ? View.VISIBLE : View.GONE;
                }
                // Slot 4 re-registration; it leaves the value at 0 (View.VISIBLE) when the field
                // or model is null.
                if ((dirtyFlags & 0x40000018L) != 0) {

                        if (header != null) {
                            // read header.plusDiscountFeeVisibility
                            headerPlusDiscountFeeVisibility = header.plusDiscountFeeVisibility;
                        }
                        updateRegistration(4, headerPlusDiscountFeeVisibility);


                        if (headerPlusDiscountFeeVisibility != null) {
                            // read header.plusDiscountFeeVisibility.get()
                            headerPlusDiscountFeeVisibilityGone = headerPlusDiscountFeeVisibility.get();
                        }
                }
                // binDiscount text is refreshed by bit 25 (0x2000000).
                if ((dirtyFlags & 0x42000008L) != 0) {



                        if (header != null) {
                            // read header.binDiscount
                            headerBinDiscount = header.getBinDiscount();
                        }
                }
                // A null or zero-length name counts as empty and hides the header text. For
                // example, "" gives GONE and " " (length 1) gives VISIBLE. The text itself is
                // still set to the name, including null.
                if ((dirtyFlags & 0x40000208L) != 0) {



                        if (header != null) {
                            // read header.restaurantName
                            headerRestaurantName = header.getRestaurantName();
                        }


                    // read header.restaurantName.length
                    headerRestaurantNameIntLength = ((headerRestaurantName)!= null) ? ((headerRestaurantName).length()):(0);
                        // read header.restaurantName.empty
                        headerRestaurantNameIsEmpty = ((headerRestaurantNameIntLength) == (0));
                    // Records empty or non-empty as bit 38 or bit 37 in the local copy.
                    if((dirtyFlags & 0x40000208L) != 0) {
                        if(headerRestaurantNameIsEmpty) {
                                dirtyFlags |= 0x4000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000000L;
                        }
                    }


                    // read header.restaurantName.empty ? View.GONE : View.VISIBLE
                    textViewCheckOutHeaderAndroidxDatabindingViewDataBindingSafeUnboxHeaderRestaurantName2View10 = ((headerRestaurantNameIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // One boolean drives three views: voucherCodeTextView, voucherDiscountTextView and
                // voucherHeaderCell all receive this same visibility.
                if ((dirtyFlags & 0x40100008L) != 0) {


                    // read header.showVoucher
                    headerShowVoucher = (header != null) ? header.isShowVoucher() : false;
                    if((dirtyFlags & 0x40100008L) != 0) {
                        if(headerShowVoucher) {
                                dirtyFlags |= 0x400000000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000000L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(header.isShowVoucher())
                    voucherCodeTextViewAndroidxDatabindingViewDataBindingSafeUnboxHeaderIsShowVoucherViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(headerShowVoucher) ? View.VISIBLE : View.GONE;
                }
                // Total amount text is refreshed by bit 27 (0x8000000).
                if ((dirtyFlags & 0x48000008L) != 0) {



                        if (header != null) {
                            // read header.totalAmount
                            headerTotalAmount = header.getTotalAmount();
                        }
                }
                // ITBMS cost text (totalTaxes) is refreshed by bit 17; its visibility uses the
                // separate bit 16.
                if ((dirtyFlags & 0x40020008L) != 0) {



                        if (header != null) {
                            // read header.totalTaxes
                            headerTotalTaxes = header.getTotalTaxes();
                        }
                }
                // Subtotal text is refreshed by bit 11.
                if ((dirtyFlags & 0x40000808L) != 0) {



                        if (header != null) {
                            // read header.subtotalAmount
                            headerSubtotalAmount = header.getSubtotalAmount();
                        }
                }
                // The result is VISIBLE for true and GONE for false, whatever the order in the
                // variable name. A null model hides stampHeaderCell.
                if ((dirtyFlags & 0x40040008L) != 0) {


                    // read header.showStamps
                    headerShowStamps = (header != null) ? header.isShowStamps() : false;
                    if((dirtyFlags & 0x40040008L) != 0) {
                        if(headerShowStamps) {
                                dirtyFlags |= 0x400000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(header.isShowStamps())
                    stampHeaderCellAndroidxDatabindingViewDataBindingSafeUnboxHeaderIsShowStampsViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(headerShowStamps) ? View.VISIBLE : View.GONE;
                }
                // Slot 5 re-registration for bannerPlusReBrandVisibility.
                if ((dirtyFlags & 0x40000028L) != 0) {

                        if (header != null) {
                            // read header.bannerPlusReBrandVisibility
                            headerBannerPlusReBrandVisibility = header.bannerPlusReBrandVisibility;
                        }
                        updateRegistration(5, headerBannerPlusReBrandVisibility);


                        if (headerBannerPlusReBrandVisibility != null) {
                            // read header.bannerPlusReBrandVisibility.get()
                            headerBannerPlusReBrandVisibilityGone = headerBannerPlusReBrandVisibility.get();
                        }
                }
                // The same shipping string feeds two views: it goes unchanged to
                // textViewShippingPrice and, prefixed with "- ", to discountPlusAmount, so "2.50"
                // becomes "- 2.50". Java string concatenation turns a null amount into "- null".
                if ((dirtyFlags & 0x40008008L) != 0) {



                        if (header != null) {
                            // read header.shippingCostAmount
                            headerShippingCostAmount = header.getShippingCostAmount();
                        }


                        // read ("- ") + (header.shippingCostAmount)
                        headerDiscountPlusText = ("- ") + (headerShippingCostAmount);
                }
                // BIN header text is refreshed by bit 24.
                if ((dirtyFlags & 0x41000008L) != 0) {



                        if (header != null) {
                            // read header.binHeader
                            headerBinHeader = header.getBinHeader();
                        }
                }
                // A null model hides linearLayoutActionAdd; true shows it.
                if ((dirtyFlags & 0x44000008L) != 0) {


                    // read header.showActionTextAdd
                    headerShowActionTextAdd = (header != null) ? header.isShowActionTextAdd() : false;
                    if((dirtyFlags & 0x44000008L) != 0) {
                        if(headerShowActionTextAdd) {
                                dirtyFlags |= 0x10000000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000000L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(header.isShowActionTextAdd())
                    linearLayoutActionAddAndroidxDatabindingViewDataBindingSafeUnboxHeaderIsShowActionTextAddViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(headerShowActionTextAdd) ? View.VISIBLE : View.GONE;
                }
                // Cash back amount text is refreshed by bit 28; its cell's visibility comes
                // separately from slot 1.
                if ((dirtyFlags & 0x50000008L) != 0) {



                        if (header != null) {
                            // read header.cashBackAmount
                            headerCashBackAmount = header.getCashBackAmount();
                        }
                }
                // Stamp discount text is refreshed by bit 19; stampHeaderCell's visibility comes
                // from bit 18.
                if ((dirtyFlags & 0x40080008L) != 0) {



                        if (header != null) {
                            // read header.stampsDiscountAmount
                            headerStampsDiscountAmount = header.getStampsDiscountAmount();
                        }
                }
                // Controls only textViewActionEdit; a null model hides it.
                if ((dirtyFlags & 0x40200008L) != 0) {


                    // read header.showActionTextEdit
                    headerShowActionTextEdit = (header != null) ? header.isShowActionTextEdit() : false;
                    if((dirtyFlags & 0x40200008L) != 0) {
                        if(headerShowActionTextEdit) {
                                dirtyFlags |= 0x1000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000000L;
                        }
                    }


                    // read header.showActionTextEdit ? View.VISIBLE : View.GONE
                    actionEditVisibility = headerShowActionTextEdit ? View.VISIBLE : View.GONE;
                }
                // true gives VISIBLE and false or a null model gives GONE; the value is applied to
                // itbmsHeaderCell.
                if ((dirtyFlags & 0x40010008L) != 0) {


                    // read header.showITBMS
                    headerShowITBMS = (header != null) ? header.isShowITBMS() : false;
                    if((dirtyFlags & 0x40010008L) != 0) {
                        if(headerShowITBMS) {
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                        }
                    }


                    // read header.showITBMS ? View.VISIBLE : View.GONE
                    textViewITBMSCostAndroidxDatabindingViewDataBindingSafeUnboxHeaderIsShowITBMSViewGONEViewVISIBLE = headerShowITBMS ? View.VISIBLE : View.GONE;
                }
                // Slot 7 re-registration for bannerPlusVisibility.
                if ((dirtyFlags & 0x40000088L) != 0) {

                        if (header != null) {
                            // read header.bannerPlusVisibility
                            headerBannerPlusVisibility = header.bannerPlusVisibility;
                        }
                        updateRegistration(7, headerBannerPlusVisibility);


                        if (headerBannerPlusVisibility != null) {
                            // read header.bannerPlusVisibility.get()
                            headerBannerPlusVisibilityGone = headerBannerPlusVisibility.get();
                        }
                }

                // The fee is boxed with Double.valueOf and passed as the format argument of
                // R.string.plus_banner_text. Each of the two views formats it through its own
                // Resources. A null model or field leaves the fee at 0.0, so the string is still
                // built, with 0.0 as its argument.
                if ((dirtyFlags & 0x40000108L) != 0) {

                        if (header != null) {
                            // read header.plusMonthlyFee
                            headerPlusMonthlyFee = header.plusMonthlyFee;
                        }
                        // Registering slot 8 before reading the fee keeps the listener on the
                        // ObservableDouble that was actually read.
                        updateRegistration(8, headerPlusMonthlyFee);
                        if (headerPlusMonthlyFee != null) {
                            // read header.plusMonthlyFee.get()
                            headerPlusMonthlyFeeGet = headerPlusMonthlyFee.get();
                        }


                        // read plusBannerPromotionText.getResources().getString(R.string.plus_banner_text, java.lang.Double.valueOf(header.plusMonthlyFee.get()))
                        plusBannerPromotionTextAndroidStringPlusBannerTextHeaderPlusMonthlyFeeMHeaderPlusMonthlyFee = plusBannerPromotionText.getResources().getString(R.string.plus_banner_text, java.lang.Double.valueOf(headerPlusMonthlyFeeGet));
                        // read mboundView29.getResources().getString(R.string.plus_banner_text, java.lang.Double.valueOf(header.plusMonthlyFee.get()))
                        mboundView29AndroidStringPlusBannerTextHeaderPlusMonthlyFeeMHeaderPlusMonthlyFee = mboundView29.getResources().getString(R.string.plus_banner_text, java.lang.Double.valueOf(headerPlusMonthlyFeeGet));
                }
                // Slot 6 re-registration; the value drives textViewPlusSubscription.
                if ((dirtyFlags & 0x40000048L) != 0) {

                        if (header != null) {
                            // read header.linkPlusVisibility
                            headerLinkPlusVisibility = header.linkPlusVisibility;
                        }
                        updateRegistration(6, headerLinkPlusVisibility);


                        if (headerLinkPlusVisibility != null) {
                            // read header.linkPlusVisibility.get()
                            linkPlusVisibilityGone = headerLinkPlusVisibility.get();
                        }
                }
                // A null model hides shippingHeaderCell; true shows it.
                if ((dirtyFlags & 0x40004008L) != 0) {


                    // read header.showShipping
                    headerShowShipping = (header != null) ? header.isShowShipping() : false;
                    if((dirtyFlags & 0x40004008L) != 0) {
                        if(headerShowShipping) {
                                dirtyFlags |= 0x100000000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000000L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(header.isShowShipping())
                    shippingHeaderCellAndroidxDatabindingViewDataBindingSafeUnboxHeaderIsShowShippingViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(headerShowShipping) ? View.VISIBLE : View.GONE;
                }
                // The result is applied to the slot-4 layout, mboundView4.
                if ((dirtyFlags & 0x40001008L) != 0) {


                    // read header.showJokerDiscount
                    headerShowJokerDiscount = (header != null) ? header.isShowJokerDiscount() : false;
                    if((dirtyFlags & 0x40001008L) != 0) {
                        if(headerShowJokerDiscount) {
                                dirtyFlags |= 0x40000000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000000L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(header.isShowJokerDiscount())
                    jokerDiscountHeaderCellAndroidxDatabindingViewDataBindingSafeUnboxHeaderIsShowJokerDiscountViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(headerShowJokerDiscount) ? View.VISIBLE : View.GONE;
                }
                // The result is applied to the slot-2 layout, mboundView2; a null model hides it.
                if ((dirtyFlags & 0x40000408L) != 0) {


                    // read header.showTotalPrice
                    headerShowTotalPrice = (header != null) ? header.isShowTotalPrice() : false;
                    if((dirtyFlags & 0x40000408L) != 0) {
                        if(headerShowTotalPrice) {
                                dirtyFlags |= 0x4000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000000000L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(header.isShowTotalPrice())
                    totalPriceHeaderCellAndroidxDatabindingViewDataBindingSafeUnboxHeaderIsShowTotalPriceViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(headerShowTotalPrice) ? View.VISIBLE : View.GONE;
                }
        }


        // Each write uses the same mask as its read block above, so a view never receives a
        // default that belongs to a block that was skipped. The branch bits from 31 upward appear
        // in none of these masks.
        if ((dirtyFlags & 0x40000009L) != 0) {
            addVoucherHeaderCell.setVisibility(headerAddVoucherVisibilityGone);
        }
        if ((dirtyFlags & 0x40000028L) != 0) {
            bannerPlusReBrandSubscription.setVisibility(headerBannerPlusReBrandVisibilityGone);
        }
        if ((dirtyFlags & 0x40000088L) != 0) {
            bannerPlusSubscription.setVisibility(headerBannerPlusVisibilityGone);
        }
        // binHeaderCell shows or hides with showBinDiscount.
        if ((dirtyFlags & 0x40800008L) != 0) {
            binHeaderCell.setVisibility(binDiscountHeaderCellAndroidxDatabindingViewDataBindingSafeUnboxHeaderIsShowBinDiscountViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x50000008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cashbackAmount, headerCashBackAmount);
        }
        if ((dirtyFlags & 0x4000000aL) != 0) {
            cashbackHeaderCell.setVisibility(headerCashBackVisibilityGone);
        }
        if ((dirtyFlags & 0x4000000cL) != 0) {
            checkoutHeaderFooter.setVisibility(headerCheckoutFooterVisibilityGone);
        }
        // One shipping read feeds both views, the prefixed text and the plain price.
        if ((dirtyFlags & 0x40008008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountPlusAmount, headerDiscountPlusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewShippingPrice, headerShippingCostAmount);
        }
        if ((dirtyFlags & 0x40010008L) != 0) {
            this.itbmsHeaderCell.setVisibility(textViewITBMSCostAndroidxDatabindingViewDataBindingSafeUnboxHeaderIsShowITBMSViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x44000008L) != 0) {
            this.linearLayoutActionAdd.setVisibility(linearLayoutActionAddAndroidxDatabindingViewDataBindingSafeUnboxHeaderIsShowActionTextAddViewVISIBLEViewGONE);
        }
        // The slot-2 layout follows showTotalPrice.
        if ((dirtyFlags & 0x40000408L) != 0) {
            this.mboundView2.setVisibility(totalPriceHeaderCellAndroidxDatabindingViewDataBindingSafeUnboxHeaderIsShowTotalPriceViewVISIBLEViewGONE);
        }
        // Both views get their banner string from the same fee value in the same pass.
        if ((dirtyFlags & 0x40000108L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView29, mboundView29AndroidStringPlusBannerTextHeaderPlusMonthlyFeeMHeaderPlusMonthlyFee);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plusBannerPromotionText, plusBannerPromotionTextAndroidStringPlusBannerTextHeaderPlusMonthlyFeeMHeaderPlusMonthlyFee);
        }
        // The slot-4 layout follows showJokerDiscount.
        if ((dirtyFlags & 0x40001008L) != 0) {
            this.mboundView4.setVisibility(jokerDiscountHeaderCellAndroidxDatabindingViewDataBindingSafeUnboxHeaderIsShowJokerDiscountViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40000018L) != 0) {
            plusDiscountHeaderCell.setVisibility(headerPlusDiscountFeeVisibilityGone);
        }
        if ((dirtyFlags & 0x40004008L) != 0) {
            shippingHeaderCell.setVisibility(shippingHeaderCellAndroidxDatabindingViewDataBindingSafeUnboxHeaderIsShowShippingViewVISIBLEViewGONE);
        }
        // Writes the shipping message text, which may be null when the model is absent.
        if ((dirtyFlags & 0x60000008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shippingModificatedNotificationMessage, headerShippingModificatedMessage);
        }

        if ((dirtyFlags & 0x40000048L) != 0) {
            textViewPlusSubscription.setVisibility(linkPlusVisibilityGone);
        }
        if ((dirtyFlags & 0x40080008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewStampDiscount, headerStampsDiscountAmount);
        }
        if ((dirtyFlags & 0x40040008L) != 0) {
            this.stampHeaderCell.setVisibility(stampHeaderCellAndroidxDatabindingViewDataBindingSafeUnboxHeaderIsShowStampsViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x40200008L) != 0) {
            this.textViewActionEdit.setVisibility(actionEditVisibility);
        }
        if ((dirtyFlags & 0x42000008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewBinDiscount, headerBinDiscount);
        }
        if ((dirtyFlags & 0x41000008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewBinHeader, headerBinHeader);
        }
        // Text and visibility come from the same read, so they stay consistent: an empty name
        // gives empty text and a hidden view.
        if ((dirtyFlags & 0x40000208L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCheckOutHeader, headerRestaurantName);
            this.textViewCheckOutHeader.setVisibility(textViewCheckOutHeaderAndroidxDatabindingViewDataBindingSafeUnboxHeaderRestaurantName2View10);
        }
        if ((dirtyFlags & 0x40020008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewITBMSCost, headerTotalTaxes);
        }
        if ((dirtyFlags & 0x40002008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewJokerDiscount, headerJokerDiscount);
        }
        if ((dirtyFlags & 0x40000808L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSubTotalPrice, headerSubtotalAmount);
        }
        if ((dirtyFlags & 0x48000008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalPriceTextView, headerTotalAmount);
        }
        // voucherDiscountTextView's visibility is set here under bit 20, while its text is set
        // below under bit 22; either change touches only its own property.
        if ((dirtyFlags & 0x40100008L) != 0) {
            this.voucherCodeTextView.setVisibility(voucherCodeTextViewAndroidxDatabindingViewDataBindingSafeUnboxHeaderIsShowVoucherViewVISIBLEViewGONE);
            this.voucherDiscountTextView.setVisibility(voucherCodeTextViewAndroidxDatabindingViewDataBindingSafeUnboxHeaderIsShowVoucherViewVISIBLEViewGONE);
            this.voucherHeaderCell.setVisibility(voucherCodeTextViewAndroidxDatabindingViewDataBindingSafeUnboxHeaderIsShowVoucherViewVISIBLEViewGONE);
        }
        // The last write refreshes the voucher discount text; a null model sets null text.
        if ((dirtyFlags & 0x40400008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.voucherDiscountTextView, headerVoucherDiscountAmount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header.addVoucherVisibility
        flag 1 (0x2L): header.cashBackVisibility
        flag 2 (0x4L): header.checkoutFooterVisibility
        flag 3 (0x8L): header
        flag 4 (0x10L): header.plusDiscountFeeVisibility
        flag 5 (0x20L): header.bannerPlusReBrandVisibility
        flag 6 (0x40L): header.linkPlusVisibility
        flag 7 (0x80L): header.bannerPlusVisibility
        flag 8 (0x100L): header.plusMonthlyFee
        flag 9 (0x200L): header.restaurantName
        flag 10 (0x400L): header.showTotalPrice
        flag 11 (0x800L): header.subtotalAmount
        flag 12 (0x1000L): header.showJokerDiscount
        flag 13 (0x2000L): header.jokerDiscount
        flag 14 (0x4000L): header.showShipping
        flag 15 (0x8000L): header.shippingCostAmount
        flag 16 (0x10000L): header.showITBMS
        flag 17 (0x20000L): header.totalTaxes
        flag 18 (0x40000L): header.showStamps
        flag 19 (0x80000L): header.stampsDiscountAmount
        flag 20 (0x100000L): header.showVoucher
        flag 21 (0x200000L): header.showActionTextEdit
        flag 22 (0x400000L): header.voucherDiscountAmount
        flag 23 (0x800000L): header.showBinDiscount
        flag 24 (0x1000000L): header.binHeader
        flag 25 (0x2000000L): header.binDiscount
        flag 26 (0x4000000L): header.showActionTextAdd
        flag 27 (0x8000000L): header.totalAmount
        flag 28 (0x10000000L): header.cashBackAmount
        flag 29 (0x20000000L): header.shippingModificatedMessage
        flag 30 (0x40000000L): invalidate all
        flag 31 (0x80000000L): header.showITBMS false
        flag 32 (0x100000000L): header.showITBMS true
        flag 33 (0x200000000L): header.showStamps false
        flag 34 (0x400000000L): header.showStamps true
        flag 35 (0x800000000L): header.showBinDiscount false
        flag 36 (0x1000000000L): header.showBinDiscount true
        flag 37 (0x2000000000L): header.restaurantName.empty false
        flag 38 (0x4000000000L): header.restaurantName.empty true
        flag 39 (0x8000000000L): header.showActionTextAdd false
        flag 40 (0x10000000000L): header.showActionTextAdd true
        flag 41 (0x20000000000L): header.showJokerDiscount false
        flag 42 (0x40000000000L): header.showJokerDiscount true
        flag 43 (0x80000000000L): header.showShipping false
        flag 44 (0x100000000000L): header.showShipping true
        flag 45 (0x200000000000L): header.showVoucher false
        flag 46 (0x400000000000L): header.showVoucher true
        flag 47 (0x800000000000L): header.showActionTextEdit false
        flag 48 (0x1000000000000L): header.showActionTextEdit true
        flag 49 (0x2000000000000L): header.showTotalPrice false
        flag 50 (0x4000000000000L): header.showTotalPrice true
    flag mapping end*/
}
