/*
 * Binds a CheckOutHeaderModel to a checkout header layout of price, discount, voucher, cashback
 * and Plus banner rows, pushing the model's texts and visibilities into the views. The constructor
 * takes the views resolved from the inflated root and calls invalidateAll, which marks every
 * binding dirty and schedules a pass. setHeader, or setVariable with id 32, swaps the model. The
 * model itself and eight of its observable fields report changes through onFieldChange, whose
 * handlers only OR bits into the shared mDirtyFlags under the instance lock. executeBindings later
 * snapshots and clears those bits, reads just the model values whose bits are set, and writes just
 * the views that depend on them.
 */
package com.renretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.renretix.R;
import com.renretix.presenters.checkout.header.CheckOutHeaderModel;

/**
 * Holds the header variable and the dirty bits; the typed view fields used below are inherited
 * from CheckoutHeaderPanamaBinding and are filled by the super call in the private constructor.
 */
public class CheckoutHeaderPanamaBindingImpl extends CheckoutHeaderPanamaBinding  {

    /**
     * No included layouts are declared, so the view mapper receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no binding expression; each id is mapped to a fixed slot from 33
     * to 49 of the 50-slot bindings array, leaving slots 0 to 32 for the views found through their
     * binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example the view with id myCartCostCell lands in bindings[33], which the constructor
        // casts to RelativeLayout and hands to the superclass.
        sViewsWithIds.put(R.id.myCartCostCell, 33);
        sViewsWithIds.put(R.id.textViewMyCartCostHeader, 34);
        sViewsWithIds.put(R.id.textViewShippingHeader, 35);
        sViewsWithIds.put(R.id.discountPlusTextView, 36);
        sViewsWithIds.put(R.id.discountLogoPlus, 37);
        sViewsWithIds.put(R.id.textViewSubTotalHeader, 38);
        sViewsWithIds.put(R.id.textITBMSHeader, 39);
        sViewsWithIds.put(R.id.textViewStampHeader, 40);
        sViewsWithIds.put(R.id.txt_add_coupon, 41);
        sViewsWithIds.put(R.id.totalPriceHeaderCell, 42);
        sViewsWithIds.put(R.id.total_text_view, 43);
        sViewsWithIds.put(R.id.tips_total_amount_cell, 44);
        sViewsWithIds.put(R.id.cashback_icon, 45);
        sViewsWithIds.put(R.id.cashback_description, 46);
        sViewsWithIds.put(R.id.banner_logo_plus, 47);
        sViewsWithIds.put(R.id.banner_diamond_plus, 48);
        sViewsWithIds.put(R.id.banner_button_plus, 49);
    }
    // views
    @NonNull
    private final TextView mboundView29;
    /**
     * mboundView9 and mboundView29 are bound views without an id, so they exist only as private
     * fields here: mboundView9 follows the joker-discount flag and mboundView29 shows the Plus
     * banner text.
     */
    @NonNull
    private final RelativeLayout mboundView9;

    /**
     * Bits 0 to 8 match the registration slots of the model and its observable fields, bits 9 to
     * 29 match single bindable properties of the model, and bit 30 (0x40000000) means rebind
     * everything. Starts as all ones until the constructor's invalidateAll narrows it to bit 30.
     * Read and written only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the root view tree and fills an array of 50 views,
     * which the private constructor then distributes by index.
     */
    public CheckoutHeaderPanamaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * Order matters: the superclass stores the typed views first, then the binding tags are
     * cleared, the root is tagged with this binding, and only then is invalidateAll called, so the
     * first pass sees every view field assigned.
     */
    private CheckoutHeaderPanamaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots this binding can register, matching localFieldId
        // 0 to 8 in onFieldChange and the slot numbers passed to updateRegistration.
        super(bindingComponent, root, 9
            , (android.widget.RelativeLayout) bindings[22]
            , (com.renretix.baseui.views.PeyaButton) bindings[49]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[46]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[36]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[32]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[39]
            , (com.renretix.baseui.views.PeyaButton) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[8]
            , (com.renretix.tips.view.customviews.TipsCheckoutTotalAmountView) bindings[44]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[43]
            , (com.renretix.baseui.views.PeyaButton) bindings[41]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[15]
            );
        // mapBindings located these views through their layout tags; the tags are reset to null
        // now that each view is held in a field. Views reached only through sViewsWithIds are not
        // in this list.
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
        // Indexes 29 and 9 were not passed to the superclass, so these two views are cast and kept
        // here.
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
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
        this.textViewMyCartCost.setTag(null);
        this.textViewPlusSubscription.setTag(null);
        this.textViewShippingPrice.setTag(null);
        this.textViewStampDiscount.setTag(null);
        this.textViewSubTotalPrice.setTag(null);
        this.totalPriceTextView.setTag(null);
        this.voucherCodeTextView.setTag(null);
        this.voucherDiscountTextView.setTag(null);
        this.voucherHeaderCell.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Forces the first full bind; without it the views would keep their layout defaults until
        // some model change arrived.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags with bit 30, which every condition in executeBindings
     * includes, so the next pass reads and writes everything, including the font that only bit 30
     * triggers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000000L;
        }
        // Schedules executeBindings; the flag write happens first so the scheduled pass sees bit
        // 30.
        requestRebind();
    }

    /**
     * True from the moment any handler or setter sets a dirty bit until executeBindings takes its
     * snapshot and clears the flags.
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
     * Generic setter keyed by variable id; only id 32, the header, is accepted, and any other id
     * returns false without touching state. A non-null value that is not a CheckOutHeaderModel
     * fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (32 == variableId) {
            setHeader((com.renretix.presenters.checkout.header.CheckOutHeaderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null; the next pass then reads no model values and each view gets the default of its
     * local: null text, visibility 0 for observable-driven rows and 8 for flag-driven rows.
     */
    @Override
    public void setHeader(@Nullable com.renretix.presenters.checkout.header.CheckOutHeaderModel Header) {
        // Registering the new model in slot 3 replaces the listener on the previous model, so
        // change events from the old header stop reaching onFieldChange.
        updateRegistration(3, Header);
        this.mHeader = Header;
        synchronized(this) {
            // Bit 0x8 is part of every model-driven condition in executeBindings, so a new model
            // refreshes all those views, but not the font, which needs bit 30.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that variable 32 changed, then schedules the rebind
        // pass.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change: localFieldId is the slot given to
     * updateRegistration and fieldId is the property id inside that observable. Returning true
     * asks for a rebind; an unknown slot returns false and changes nothing.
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
                // Slot 3 is the model itself, whose property changes are split into separate bits
                // so only the affected views are rewritten.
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
     * For an ObservableInt a fieldId of 0 means its value changed. Slot 0 sets bit 0x1, which
     * executeBindings tests only in mask 0x40000009, the add-voucher cell visibility.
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
     * Slot 1 sets bit 0x2, found only in mask 0x4000000a, which drives cashbackHeaderCell's
     * visibility.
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
     * Slot 2 sets bit 0x4, found only in mask 0x4000000c, which drives checkoutHeaderFooter's
     * visibility.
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
    // Each bindable property of the header marks its own dirty bit; id 0 marks the whole model.
    private boolean onChangeHeader(com.renretix.presenters.checkout.header.CheckOutHeaderModel Header, int fieldId) {
        // A fieldId of 0 signals that every property of the model changed, so the same bit as a
        // model swap is set and all model-driven views refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 119) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 107) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 86) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 118) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 100) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 98) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 129) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 108) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 115) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 113) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 137) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 128) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        // Property ids not listed above set no bit and return false, so no rebind is requested for
        // them.
        return false;
    }
    /**
     * Slot 4 sets bit 0x10, which only mask 0x40000018 tests, driving plusDiscountHeaderCell's
     * visibility.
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
     * Slot 5 sets bit 0x20 for bannerPlusReBrandSubscription's visibility.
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
     * Slot 6 sets bit 0x40 for textViewPlusSubscription's visibility.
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
     * Slot 7 sets bit 0x80 for bannerPlusSubscription's visibility.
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
     * Slot 8 holds an ObservableDouble; bit 0x100 causes the Plus banner text to be formatted
     * again in both banner views.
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
     * Runs on the pass scheduled by requestRebind. Each model value is read only when its own bit,
     * 0x8 or bit 30 is set, and each view is written under the same mask, so reads and writes stay
     * in step. Locals start at null, 0 or false, and that is what the views receive when header is
     * null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change that lands after this point sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mHeader is read once, so the rest of the pass works on this one reference.
        CheckOutHeaderModel header = mHeader;
        java.lang.String headerVoucherDiscountAmount = null;
        ObservableInt headerAddVoucherVisibility = null;
        int headerAddVoucherVisibilityGet = 0;
        java.lang.String headerJokerDiscount = null;
        ObservableInt headerCashBackVisibility = null;
        int headerCashBackVisibilityGet = 0;
        ObservableInt headerCheckoutFooterVisibility = null;
        int headerCheckoutFooterVisibilityGet = 0;
        java.lang.String headerShippingModificatedMessage = null;
        boolean headerShippingModificatedMessageEmpty = false;
        int headerShippingModificatedMessageVisibility = 0;
        boolean headerIsShowBinDiscount = false;
        int headerBinHeaderCellVisibility = 0;
        ObservableInt headerPlusDiscountFeeVisibility = null;
        int headerPlusDiscountFeeVisibilityGet = 0;
        java.lang.String headerBinDiscount = null;
        java.lang.String headerRestaurantName = null;
        boolean headerRestaurantNameNull = false;
        int headerRestaurantNameVisibility = 0;
        boolean headerIsShowVoucher = false;
        int headerVoucherVisibility = 0;
        java.lang.String headerTotalAmount = null;
        java.lang.String headerTotalTaxes = null;
        java.lang.String headerSubTotalIncludingShippingCost = null;
        java.lang.String headerSubtotalAmount = null;
        boolean headerIsShowStamps = false;
        int headerStampsVisibility = 0;
        ObservableInt headerBannerPlusReBrandVisibility = null;
        int headerBannerPlusReBrandVisibilityGet = 0;
        java.lang.String headerShippingCostAmount = null;
        java.lang.String headerShippingCostDiscount = null;
        java.lang.String headerBinHeader = null;
        boolean headerIsShowActionTextAdd = false;
        int headerActionTextAddVisibility = 0;
        boolean headerIsShowJokerDiscount = false;
        int headerJokerDiscountVisibility = 0;
        java.lang.String headerCashBackAmount = null;
        java.lang.String headerStampsDiscountAmount = null;
        boolean headerIsShowActionTextEdit = false;
        int headerActionTextEditVisibility = 0;
        boolean headerShowITBMS = false;
        int headerITBMSVisibility = 0;
        ObservableInt headerLinkPlusVisibility = null;
        int headerLinkPlusVisibilityGet = 0;
        boolean headerIsShowShipping = false;
        int headerShippingVisibility = 0;
        ObservableInt headerBannerPlusVisibility = null;
        int headerBannerPlusVisibilityGet = 0;
        ObservableDouble headerPlusMonthlyFee = null;
        double headerPlusMonthlyFeeGet = 0.0;
        java.lang.String plusBannerPromotionTextText = null;
        java.lang.String mboundView29Text = null;

        // 0x7fffffff covers bits 0 to 30, every bit that can be set from outside this method; with
        // none set, no value is read.
        if ((dirtyFlags & 0x7fffffffL) != 0) {

            if ((dirtyFlags & 0x40400008L) != 0) {
                if (header != null) {
                    // read header.voucherDiscountAmount
                    headerVoucherDiscountAmount = header.getVoucherDiscountAmount();
                }
            }
            // Observable fields are registered again each time they are read, so if the model
            // exposes a new ObservableInt instance the listener moves to it.
            if ((dirtyFlags & 0x40000009L) != 0) {
                if (header != null) {
                    // read header.addVoucherVisibility
                    headerAddVoucherVisibility = header.addVoucherVisibility;
                }
                // With a null header the registration receives null, which drops the slot 0
                // listener; the value then stays 0 (View.VISIBLE), so addVoucherHeaderCell is
                // shown.
                updateRegistration(0, headerAddVoucherVisibility);
                if (headerAddVoucherVisibility != null) {
                    headerAddVoucherVisibilityGet = headerAddVoucherVisibility.get();
                }
            }
            // Plain values are read through getters and are refreshed only through the model's
            // property ids, while the observable fields are read directly and registered in their
            // own slots.
            if ((dirtyFlags & 0x40008008L) != 0) {
                if (header != null) {
                    // read header.jokerDiscount
                    headerJokerDiscount = header.getJokerDiscount();
                }
            }
            if ((dirtyFlags & 0x4000000aL) != 0) {
                if (header != null) {
                    // read header.cashBackVisibility
                    headerCashBackVisibility = header.cashBackVisibility;
                }
                updateRegistration(1, headerCashBackVisibility);
                if (headerCashBackVisibility != null) {
                    headerCashBackVisibilityGet = headerCashBackVisibility.get();
                }
            }
            if ((dirtyFlags & 0x4000000cL) != 0) {
                if (header != null) {
                    // read header.checkoutFooterVisibility
                    headerCheckoutFooterVisibility = header.checkoutFooterVisibility;
                }
                updateRegistration(2, headerCheckoutFooterVisibility);
                if (headerCheckoutFooterVisibility != null) {
                    headerCheckoutFooterVisibilityGet = headerCheckoutFooterVisibility.get();
                }
            }
            if ((dirtyFlags & 0x60000008L) != 0) {
                if (header != null) {
                    // read header.shippingModificatedMessage
                    headerShippingModificatedMessage = header.getShippingModificatedMessage();
                }
                // hidden when the message is null or empty
                headerShippingModificatedMessageEmpty = (headerShippingModificatedMessage != null ? headerShippingModificatedMessage.length() : 0) == 0;
                if ((dirtyFlags & 0x60000008L) != 0) {
                    if (headerShippingModificatedMessageEmpty) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }
                // 8 is View.GONE and 0 is View.VISIBLE; a message of length 12 gives 0, so the
                // text is shown.
                headerShippingModificatedMessageVisibility = headerShippingModificatedMessageEmpty ? 8 : 0;
            }
            if ((dirtyFlags & 0x40800008L) != 0) {
                if (header != null) {
                    // read header.showBinDiscount
                    headerIsShowBinDiscount = header.isShowBinDiscount();
                }
                if ((dirtyFlags & 0x40800008L) != 0) {
                    if (headerIsShowBinDiscount) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                // With no header the flag stays false, so the bin cell gets 8 (View.GONE); every
                // boolean-driven row below follows the same rule.
                headerBinHeaderCellVisibility = headerIsShowBinDiscount ? 0 : 8;
            }
            if ((dirtyFlags & 0x40000018L) != 0) {
                if (header != null) {
                    // read header.plusDiscountFeeVisibility
                    headerPlusDiscountFeeVisibility = header.plusDiscountFeeVisibility;
                }
                updateRegistration(4, headerPlusDiscountFeeVisibility);
                if (headerPlusDiscountFeeVisibility != null) {
                    headerPlusDiscountFeeVisibilityGet = headerPlusDiscountFeeVisibility.get();
                }
            }
            if ((dirtyFlags & 0x42000008L) != 0) {
                if (header != null) {
                    // read header.binDiscount
                    headerBinDiscount = header.getBinDiscount();
                }
            }
            if ((dirtyFlags & 0x40000208L) != 0) {
                if (header != null) {
                    // read header.restaurantName
                    headerRestaurantName = header.getRestaurantName();
                }
                // Unlike the shipping message, only null hides the name; an empty string keeps the
                // view at 0 (View.VISIBLE) with empty text.
                headerRestaurantNameNull = headerRestaurantName == null;
                if ((dirtyFlags & 0x40000208L) != 0) {
                    if (headerRestaurantNameNull) {
                            dirtyFlags |= 0x4000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000L;
                    }
                }
                headerRestaurantNameVisibility = headerRestaurantNameNull ? 8 : 0;
            }
            if ((dirtyFlags & 0x40100008L) != 0) {
                if (header != null) {
                    // read header.isShowVoucher
                    headerIsShowVoucher = header.isShowVoucher();
                }
                if ((dirtyFlags & 0x40100008L) != 0) {
                    if (headerIsShowVoucher) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }
                // One flag drives three views: the voucher cell, the code text and the discount
                // text are shown or hidden together at the write step.
                headerVoucherVisibility = headerIsShowVoucher ? 0 : 8;
            }
            if ((dirtyFlags & 0x48000008L) != 0) {
                if (header != null) {
                    // read header.totalAmount
                    headerTotalAmount = header.getTotalAmount();
                }
            }
            if ((dirtyFlags & 0x40020008L) != 0) {
                if (header != null) {
                    // read header.totalTaxes
                    headerTotalTaxes = header.getTotalTaxes();
                }
            }
            if ((dirtyFlags & 0x40002008L) != 0) {
                if (header != null) {
                    // read header.subTotalIncludingShippingCost
                    headerSubTotalIncludingShippingCost = header.getSubTotalIncludingShippingCost();
                }
            }
            if ((dirtyFlags & 0x40000408L) != 0) {
                if (header != null) {
                    // read header.subtotalAmount
                    headerSubtotalAmount = header.getSubtotalAmount();
                }
            }
            if ((dirtyFlags & 0x40040008L) != 0) {
                if (header != null) {
                    // read header.isShowStamps
                    headerIsShowStamps = header.isShowStamps();
                }
                if ((dirtyFlags & 0x40040008L) != 0) {
                    if (headerIsShowStamps) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                headerStampsVisibility = headerIsShowStamps ? 0 : 8;
            }
            if ((dirtyFlags & 0x40000028L) != 0) {
                if (header != null) {
                    // read header.bannerPlusReBrandVisibility
                    headerBannerPlusReBrandVisibility = header.bannerPlusReBrandVisibility;
                }
                updateRegistration(5, headerBannerPlusReBrandVisibility);
                if (headerBannerPlusReBrandVisibility != null) {
                    headerBannerPlusReBrandVisibilityGet = headerBannerPlusReBrandVisibility.get();
                }
            }
            // The same shippingCostAmount feeds two views: textViewShippingPrice gets it as is and
            // discountPlusAmount gets it with a "- " prefix, so "3.50" becomes "- 3.50".
            if ((dirtyFlags & 0x40001008L) != 0) {
                if (header != null) {
                    // read header.shippingCostAmount
                    headerShippingCostAmount = header.getShippingCostAmount();
                }
                // read ("- ") + (header.shippingCostAmount)
                headerShippingCostDiscount = ("- ") + (headerShippingCostAmount);
            }
            if ((dirtyFlags & 0x41000008L) != 0) {
                if (header != null) {
                    // read header.binHeader
                    headerBinHeader = header.getBinHeader();
                }
            }
            if ((dirtyFlags & 0x44000008L) != 0) {
                if (header != null) {
                    // read header.isShowActionTextAdd
                    headerIsShowActionTextAdd = header.isShowActionTextAdd();
                }
                if ((dirtyFlags & 0x44000008L) != 0) {
                    if (headerIsShowActionTextAdd) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                headerActionTextAddVisibility = headerIsShowActionTextAdd ? 0 : 8;
            }
            if ((dirtyFlags & 0x40004008L) != 0) {
                if (header != null) {
                    // read header.isShowJokerDiscount
                    headerIsShowJokerDiscount = header.isShowJokerDiscount();
                }
                if ((dirtyFlags & 0x40004008L) != 0) {
                    if (headerIsShowJokerDiscount) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }
                headerJokerDiscountVisibility = headerIsShowJokerDiscount ? 0 : 8;
            }
            // cashBackAmount refreshes on bit 0x10000000 from fieldId 10, while the row's
            // visibility comes from slot 1, so amount and visibility refresh independently.
            if ((dirtyFlags & 0x50000008L) != 0) {
                if (header != null) {
                    // read header.cashBackAmount
                    headerCashBackAmount = header.getCashBackAmount();
                }
            }
            if ((dirtyFlags & 0x40080008L) != 0) {
                if (header != null) {
                    // read header.stampsDiscountAmount
                    headerStampsDiscountAmount = header.getStampsDiscountAmount();
                }
            }
            if ((dirtyFlags & 0x40200008L) != 0) {
                if (header != null) {
                    // read header.isShowActionTextEdit
                    headerIsShowActionTextEdit = header.isShowActionTextEdit();
                }
                if ((dirtyFlags & 0x40200008L) != 0) {
                    if (headerIsShowActionTextEdit) {
                            dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000L;
                    }
                }
                headerActionTextEditVisibility = headerIsShowActionTextEdit ? 0 : 8;
            }
            if ((dirtyFlags & 0x40010008L) != 0) {
                if (header != null) {
                    // read header.showITBMS
                    headerShowITBMS = header.isShowITBMS();
                }
                if ((dirtyFlags & 0x40010008L) != 0) {
                    if (headerShowITBMS) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                headerITBMSVisibility = headerShowITBMS ? 0 : 8;
            }
            // textViewPlusSubscription follows linkPlusVisibility in slot 6, not the banner flags
            // in slots 5 and 7.
            if ((dirtyFlags & 0x40000048L) != 0) {
                if (header != null) {
                    // read header.linkPlusVisibility
                    headerLinkPlusVisibility = header.linkPlusVisibility;
                }
                updateRegistration(6, headerLinkPlusVisibility);
                if (headerLinkPlusVisibility != null) {
                    headerLinkPlusVisibilityGet = headerLinkPlusVisibility.get();
                }
            }
            if ((dirtyFlags & 0x40000808L) != 0) {
                if (header != null) {
                    // read header.isShowShipping
                    headerIsShowShipping = header.isShowShipping();
                }
                if ((dirtyFlags & 0x40000808L) != 0) {
                    if (headerIsShowShipping) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                headerShippingVisibility = headerIsShowShipping ? 0 : 8;
            }
            if ((dirtyFlags & 0x40000088L) != 0) {
                if (header != null) {
                    // read header.bannerPlusVisibility
                    headerBannerPlusVisibility = header.bannerPlusVisibility;
                }
                updateRegistration(7, headerBannerPlusVisibility);
                if (headerBannerPlusVisibility != null) {
                    headerBannerPlusVisibilityGet = headerBannerPlusVisibility.get();
                }
            }
            // If the header or its plusMonthlyFee is null the fee stays 0.0 and the banner text is
            // still formatted with that value.
            if ((dirtyFlags & 0x40000108L) != 0) {
                if (header != null) {
                    // read header.plusMonthlyFee
                    headerPlusMonthlyFee = header.plusMonthlyFee;
                }
                updateRegistration(8, headerPlusMonthlyFee);
                if (headerPlusMonthlyFee != null) {
                    headerPlusMonthlyFeeGet = headerPlusMonthlyFee.get();
                }
                // Both banner views are formatted from the same string resource with the fee boxed
                // as a Double argument, each through its own view's Resources.
                plusBannerPromotionTextText = plusBannerPromotionText.getResources().getString(R.string.plus_banner_text, Double.valueOf(headerPlusMonthlyFeeGet));
                mboundView29Text = mboundView29.getResources().getString(R.string.plus_banner_text, Double.valueOf(headerPlusMonthlyFeeGet));
            }
        }
        // batch finished

        if ((dirtyFlags & 0x40000009L) != 0) {
            // api target 1

            this.addVoucherHeaderCell.setVisibility(headerAddVoucherVisibilityGet);
        }
        // Values from ObservableInt fields go straight to setVisibility, so the model must keep
        // them at View visibility constants such as 0 or 8.
        if ((dirtyFlags & 0x40000028L) != 0) {
            // api target 1

            this.bannerPlusReBrandSubscription.setVisibility(headerBannerPlusReBrandVisibilityGet);
        }
        if ((dirtyFlags & 0x40000088L) != 0) {
            // api target 1

            this.bannerPlusSubscription.setVisibility(headerBannerPlusVisibilityGet);
        }
        if ((dirtyFlags & 0x40800008L) != 0) {
            // api target 1

            this.binHeaderCell.setVisibility(headerBinHeaderCellVisibility);
        }
        // TextViewBindingAdapter.setText compares the new text with the current one and returns
        // early when they match, which keeps unchanged amounts from being set again.
        if ((dirtyFlags & 0x50000008L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cashbackAmount, headerCashBackAmount);
        }
        if ((dirtyFlags & 0x4000000aL) != 0) {
            // api target 1

            this.cashbackHeaderCell.setVisibility(headerCashBackVisibilityGet);
        }
        if ((dirtyFlags & 0x4000000cL) != 0) {
            // api target 1

            this.checkoutHeaderFooter.setVisibility(headerCheckoutFooterVisibilityGet);
        }
        // Both texts come from the single shippingCostAmount read, so they always change together
        // under mask 0x40001008.
        if ((dirtyFlags & 0x40001008L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountPlusAmount, headerShippingCostDiscount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewShippingPrice, headerShippingCostAmount);
        }
        if ((dirtyFlags & 0x40010008L) != 0) {
            // api target 1

            this.itbmsHeaderCell.setVisibility(headerITBMSVisibility);
        }
        if ((dirtyFlags & 0x44000008L) != 0) {
            // api target 1

            this.linearLayoutActionAdd.setVisibility(headerActionTextAddVisibility);
        }
        if ((dirtyFlags & 0x40000108L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView29, mboundView29Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plusBannerPromotionText, plusBannerPromotionTextText);
        }
        // mboundView9 follows isShowJokerDiscount, while textViewJokerDiscount gets the amount
        // under the separate mask 0x40008008.
        if ((dirtyFlags & 0x40004008L) != 0) {
            // api target 1

            this.mboundView9.setVisibility(headerJokerDiscountVisibility);
        }
        if ((dirtyFlags & 0x40000018L) != 0) {
            // api target 1

            this.plusDiscountHeaderCell.setVisibility(headerPlusDiscountFeeVisibilityGet);
        }
        if ((dirtyFlags & 0x40000808L) != 0) {
            // api target 1

            this.shippingHeaderCell.setVisibility(headerShippingVisibility);
        }
        // Text and visibility are written together, so a cleared message both empties and hides
        // the view.
        if ((dirtyFlags & 0x60000008L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shippingModificatedNotificationMessage, headerShippingModificatedMessage);
            this.shippingModificatedNotificationMessage.setVisibility(headerShippingModificatedMessageVisibility);
        }
        if ((dirtyFlags & 0x40040008L) != 0) {
            // api target 1

            this.stampHeaderCell.setVisibility(headerStampsVisibility);
        }
        if ((dirtyFlags & 0x40200008L) != 0) {
            // api target 1

            this.textViewActionEdit.setVisibility(headerActionTextEditVisibility);
        }
        if ((dirtyFlags & 0x42000008L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewBinDiscount, headerBinDiscount);
        }
        if ((dirtyFlags & 0x41000008L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewBinHeader, headerBinHeader);
        }
        // The name text is written even when null, alongside the visibility derived from the null
        // check.
        if ((dirtyFlags & 0x40000208L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCheckOutHeader, headerRestaurantName);
            this.textViewCheckOutHeader.setVisibility(headerRestaurantNameVisibility);
        }
        // Only bit 30 reaches here, so the "regular" font is applied on the first pass and after
        // invalidateAll, but not on model swaps or property changes.
        if ((dirtyFlags & 0x40000000L) != 0) {
            // api target 1

            com.renretix.presenters.checkout.header.CheckOutHeaderModel.setFont(this.textViewCheckOutHeader, "regular");
        }
        if ((dirtyFlags & 0x40020008L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewITBMSCost, headerTotalTaxes);
        }
        if ((dirtyFlags & 0x40008008L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewJokerDiscount, headerJokerDiscount);
        }
        if ((dirtyFlags & 0x40000408L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewMyCartCost, headerSubtotalAmount);
        }
        if ((dirtyFlags & 0x40000048L) != 0) {
            // api target 1

            this.textViewPlusSubscription.setVisibility(headerLinkPlusVisibilityGet);
        }
        if ((dirtyFlags & 0x40080008L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewStampDiscount, headerStampsDiscountAmount);
        }
        if ((dirtyFlags & 0x40002008L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSubTotalPrice, headerSubTotalIncludingShippingCost);
        }
        // totalAmount refreshes on bit 0x8000000 from fieldId 128, independently of the subtotal
        // and tax rows.
        if ((dirtyFlags & 0x48000008L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalPriceTextView, headerTotalAmount);
        }
        // The three voucher views take the one visibility value computed from isShowVoucher.
        if ((dirtyFlags & 0x40100008L) != 0) {
            // api target 1

            this.voucherCodeTextView.setVisibility(headerVoucherVisibility);
            this.voucherDiscountTextView.setVisibility(headerVoucherVisibility);
            this.voucherHeaderCell.setVisibility(headerVoucherVisibility);
        }
        // The discount text has its own mask, so it can refresh while the voucher views stay
        // hidden.
        if ((dirtyFlags & 0x40400008L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.voucherDiscountTextView, headerVoucherDiscountAmount);
        }
    }

}
