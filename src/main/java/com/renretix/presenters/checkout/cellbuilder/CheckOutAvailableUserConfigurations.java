/*
 * Configures the checkout screen's cell view models on request. Each public method takes one view
 * model, either handed in through the constructor or lazily injected, and sets some of its cell
 * type, enabled state and tap listener. It then returns that same instance, typed as
 * CheckOutActionableBaseCellViewModel. Tap listeners forward to callbacks on the
 * CheckOutLauncherEvents the caller passes in, so the caller decides what a tap does. The
 * instances are held in fields, so calling a method again reconfigures and returns the same object
 * rather than a new one, and the latest call's settings win.
 */
package com.renretix.presenters.checkout.cellbuilder;

import com.renretix.activities.checkout.CheckOutActionableBaseCellViewModel;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.presenters.checkout.CheckOutCellViewModel;
import com.renretix.presenters.checkout.CheckOutLauncherEvents;
import com.renretix.presenters.checkout.CheckoutTapPropertyListener;
import com.renretix.presenters.checkout.address.CheckOutAddressViewModel;
import com.renretix.presenters.checkout.address.CheckoutDropOffNotesViewModel;
import com.renretix.presenters.checkout.billing.CheckOutBillingViewModel;
import com.renretix.presenters.checkout.contactless.ContactLessCheckoutViewModel;
import com.renretix.presenters.checkout.deliverytype.CheckOutDeliveryTypeViewModel;
import com.renretix.presenters.checkout.detail.CheckoutDetailsViewManager;
import com.renretix.presenters.checkout.document.CheckOutDocumentViewModel;
import com.renretix.presenters.checkout.donations.CheckOutDonationsUIModel;
import com.renretix.presenters.checkout.notes.CheckOutNotesViewModel;
import com.renretix.presenters.checkout.paymentmethod.CheckOutLargePaymentMethodViewModel;
import com.renretix.presenters.checkout.paymentmethod.CheckOutPaymentMethodViewModel;
import com.renretix.presenters.checkout.phone.CheckOutPhoneViewModel;
import com.renretix.presenters.checkout.termsandconditions.TermsAndConditionsViewModel;
import com.renretix.presenters.checkout.timerange.CheckOutTimeSelectorViewModel;
import com.renretix.presenters.checkout.tips.CheckOutTipsUIModel;
import com.renretix.presenters.checkout.title.CheckOutNotesTitleViewModel;
import com.renretix.presenters.checkout.title.CheckOutTitleViewModel;

import kotlin.Lazy;

public class CheckOutAvailableUserConfigurations {
    private CheckOutDeliveryTypeViewModel deliveryTypeViewModel;
    private CheckOutAddressViewModel addressViewModel;
    private CheckOutPhoneViewModel phoneViewModel;
    private CheckOutNotesViewModel notesViewModel;
    private CheckOutPaymentMethodViewModel paymentMethodViewModel;
    private CheckOutTimeSelectorViewModel timeSelectorViewModel;
    private CheckOutDocumentViewModel checkOutDocumentViewModel;
    private TermsAndConditionsViewModel termsAndConditionsViewModel;
    private CheckOutTitleViewModel checkOutTitleViewModel;
    private CheckOutNotesTitleViewModel checkOutNotesTitleViewModel;
    /**
     * A second CheckOutAddressViewModel, kept apart from addressViewModel so the shop's address
     * can be shown in its own disabled, shop-mode cell.
     */
    private CheckOutAddressViewModel shopAddressViewModel;
    private CheckoutDetailsViewManager checkoutDetailsViewManager;
    private CheckOutBillingViewModel checkOutBillingViewModel;
    private CheckoutDropOffNotesViewModel dropOffNotesViewModel;
    private CheckOutLargePaymentMethodViewModel largePaymentMethodViewModel;
    /**
     * Kotlin Lazy resolves these from the DI container on the first getValue() and returns that
     * same instance afterwards. That is why the setter call and the return in each lazy-backed
     * method act on one object.
     */
    private Lazy<ContactLessCheckoutViewModel> contactLessCheckoutViewModel = PeyaKoinJavaComponent.inject(ContactLessCheckoutViewModel.class);
    private Lazy<CheckOutTipsUIModel> checkOutTipsUIModel = PeyaKoinJavaComponent.inject(CheckOutTipsUIModel.class);
    private Lazy<CheckOutDonationsUIModel> checkOutDonationUIModel = PeyaKoinJavaComponent.inject(CheckOutDonationsUIModel.class);

    /**
     * The parameter order differs from the field order, with drop-off notes second and the shop
     * address second to last. addressViewModel and shopAddressViewModel share a type, so swapping
     * them at a call site still compiles and silently exchanges the two cells.
     */
    public CheckOutAvailableUserConfigurations(CheckOutAddressViewModel addressViewModel,
                                               CheckoutDropOffNotesViewModel dropOffNotesViewModel,
                                               CheckOutPhoneViewModel phoneViewModel,
                                               CheckOutPaymentMethodViewModel paymentMethodViewModel,
                                               CheckOutNotesViewModel notesViewModel,
                                               CheckOutDeliveryTypeViewModel deliveryTypeViewModel,
                                               CheckOutTimeSelectorViewModel timeSelectorViewModel,
                                               CheckOutDocumentViewModel checkOutDocumentViewModel,
                                               CheckOutTitleViewModel checkOutTitleViewModel,
                                               TermsAndConditionsViewModel termsAndConditionsViewModel,
                                               CheckOutNotesTitleViewModel checkOutNotesTitleViewModel,
                                               CheckOutBillingViewModel checkOutBillingViewModel,
                                               CheckOutLargePaymentMethodViewModel largePaymentMethodViewModel,
                                               CheckOutAddressViewModel shopAddressViewModel,
                                               CheckoutDetailsViewManager checkoutDetailsViewManager) {
        this.addressViewModel = addressViewModel;
        this.phoneViewModel = phoneViewModel;
        this.paymentMethodViewModel = paymentMethodViewModel;
        this.notesViewModel = notesViewModel;
        this.deliveryTypeViewModel = deliveryTypeViewModel;
        this.timeSelectorViewModel = timeSelectorViewModel;
        this.checkOutDocumentViewModel = checkOutDocumentViewModel;
        this.checkOutTitleViewModel = checkOutTitleViewModel;
        this.termsAndConditionsViewModel = termsAndConditionsViewModel;
        this.checkOutNotesTitleViewModel = checkOutNotesTitleViewModel;
        this.checkOutBillingViewModel = checkOutBillingViewModel;
        this.dropOffNotesViewModel = dropOffNotesViewModel;
        this.largePaymentMethodViewModel = largePaymentMethodViewModel;
        this.shopAddressViewModel = shopAddressViewModel;
        this.checkoutDetailsViewManager = checkoutDetailsViewManager;
    }

    /**
     * Always enables the address cell and replaces any earlier listener with one that
     * unconditionally calls onAddressTap.
     */
    public CheckOutActionableBaseCellViewModel setUpAddressIntoConfigurationOptions(final CheckOutLauncherEvents events, final CheckOutCellViewModel.CheckOutCellType cellType) {
        addressViewModel.setOnTapListener(new CheckoutTapPropertyListener() {
            @Override
            public void onPropertyTap() {
                events.onAddressTap();
            }
        });
        addressViewModel.setCellType(cellType);
        addressViewModel.setEnable(true);
        return addressViewModel;
    }

    /**
     * The enabled flag is captured when this runs. The listener checks it again, so a tap on a
     * cell configured as disabled never reaches onBillingTap, even if the view still dispatches
     * it.
     */
    public CheckOutActionableBaseCellViewModel setUpBillingIntoConfigurationOptions(final CheckOutLauncherEvents events, final CheckOutCellViewModel.CheckOutCellType cellType, final boolean enabled) {
        checkOutBillingViewModel.setOnTapListener(() -> {
            if (enabled) {
                events.onBillingTap();
            }
        });
        checkOutBillingViewModel.setEnable(enabled);
        checkOutBillingViewModel.setCellType(cellType);
        return checkOutBillingViewModel;
    }

    /**
     * Returns the details manager as it is; unlike most methods here, nothing is set on it.
     */
    public CheckOutActionableBaseCellViewModel setUpCheckoutDetailsConfigurations() {
        return checkoutDetailsViewManager;
    }

    /**
     * Sets the tap listener to null, so this cell gets no tap handling from here. Its cell type is
     * not set in this method.
     */
    public CheckOutActionableBaseCellViewModel setUpContactLessDropOff() {
        contactLessCheckoutViewModel.getValue().setOnTapListener(null);
        return contactLessCheckoutViewModel.getValue();
    }

    /**
     * Like billing, the captured enabled flag both sets the cell's state and gates the call to
     * onDeliveryTypeTap inside the listener.
     */
    public CheckOutActionableBaseCellViewModel setUpDeliveryTypeIntoConfigurationOptions(final CheckOutLauncherEvents events, final CheckOutCellViewModel.CheckOutCellType cellType, final boolean enabled) {
        deliveryTypeViewModel.setOnTapListener(new CheckoutTapPropertyListener() {
            @Override
            public void onPropertyTap() {
                if (enabled) {
                    events.onDeliveryTypeTap();
                }
            }
        });
        deliveryTypeViewModel.setCellType(cellType);
        deliveryTypeViewModel.setEnable(enabled);
        return deliveryTypeViewModel;
    }

    /**
     * The document cell is always enabled, and its listener unconditionally calls onDocumentTap.
     */
    public CheckOutActionableBaseCellViewModel setUpDocumentIntoConfigurationOptions(final CheckOutLauncherEvents events, final CheckOutCellViewModel.CheckOutCellType cellType) {
        checkOutDocumentViewModel.setOnTapListener(new CheckoutTapPropertyListener() {
            @Override
            public void onPropertyTap() {
                events.onDocumentTap();
            }
        });
        checkOutDocumentViewModel.setCellType(cellType);
        checkOutDocumentViewModel.setEnable(true);
        return checkOutDocumentViewModel;
    }

    /**
     * Only the cell type is set. The enabled state and listener of the injected donations model
     * are left as they were.
     */
    public CheckOutActionableBaseCellViewModel setUpDonationConfigurationOption(final CheckOutCellViewModel.CheckOutCellType cellType) {
        checkOutDonationUIModel.getValue().setCellType(cellType);
        return checkOutDonationUIModel.getValue();
    }

    /**
     * The flag only goes to setEnable. The listener does not check it, so onDropOffNotesTap is
     * called on every tap the view delivers.
     */
    public CheckOutActionableBaseCellViewModel setUpDropOffNotesIntoConfigurationOptions(final CheckOutLauncherEvents events, final CheckOutCellViewModel.CheckOutCellType cellType, final boolean liveOrderTrackingEnabled) {
        dropOffNotesViewModel.setOnTapListener(new CheckoutTapPropertyListener() {
            @Override
            public void onPropertyTap() {
                events.onDropOffNotesTap();
            }
        });
        dropOffNotesViewModel.setEnable(liveOrderTrackingEnabled);
        dropOffNotesViewModel.setCellType(cellType);
        return dropOffNotesViewModel;
    }

    /**
     * Returned without any configuration; its cell type and listener are not set here.
     */
    public CheckOutActionableBaseCellViewModel setUpLargePaymentMethodIntoConfigurationOptions() {
        return largePaymentMethodViewModel;
    }

    public CheckOutActionableBaseCellViewModel setUpNotesTitleIntoConfigurationOptions(final CheckOutCellViewModel.CheckOutCellType cellType) {
        checkOutNotesTitleViewModel.setCellType(cellType);
        checkOutNotesTitleViewModel.setEnable(true);
        return checkOutNotesTitleViewModel;
    }

    /**
     * Each tap calls onPaymentMethodTap with both boolean arguments fixed to false.
     */
    public CheckOutActionableBaseCellViewModel setUpPaymentMethodIntoConfigurationOptions(final CheckOutLauncherEvents events, final CheckOutCellViewModel.CheckOutCellType cellType) {
        paymentMethodViewModel.setOnTapListener(() -> events.onPaymentMethodTap(false, false));
        paymentMethodViewModel.setCellType(cellType);
        paymentMethodViewModel.setEnable(true);
        return paymentMethodViewModel;
    }

    /**
     * Always enabled; the listener unconditionally calls onPhoneTap.
     */
    public CheckOutActionableBaseCellViewModel setUpPhoneIntoConfigurationOptions(final CheckOutLauncherEvents events, final CheckOutCellViewModel.CheckOutCellType cellType) {
        phoneViewModel.setOnTapListener(new CheckoutTapPropertyListener() {
            @Override
            public void onPropertyTap() {
                events.onPhoneTap();
            }
        });
        phoneViewModel.setCellType(cellType);
        phoneViewModel.setEnable(true);
        return phoneViewModel;
    }

    /**
     * Marks the cell as disabled and in shop mode, and attaches no listener, so this cell offers
     * no tap action from here.
     */
    public CheckOutActionableBaseCellViewModel setUpShopAddressIntoConfigurationOptions(CheckOutCellViewModel.CheckOutCellType cellType) {
        shopAddressViewModel.setCellType(cellType);
        shopAddressViewModel.setEnable(false);
        shopAddressViewModel.setShopModel(true);
        return shopAddressViewModel;
    }

    public CheckOutActionableBaseCellViewModel setUpTermsAndConditionsIntoConfigurationOptions(final CheckOutCellViewModel.CheckOutCellType cellType) {
        termsAndConditionsViewModel.setCellType(cellType);
        termsAndConditionsViewModel.setEnable(true);
        return termsAndConditionsViewModel;
    }

    /**
     * Configures notesViewModel, the text-input cell that follows the notes title, and always
     * enables it.
     */
    public CheckOutActionableBaseCellViewModel setUpTextInputIntoConfigurationOptions(CheckOutCellViewModel.CheckOutCellType cellType) {
        notesViewModel.setCellType(cellType);
        notesViewModel.setEnable(true);
        return notesViewModel;
    }

    /**
     * The enabled flag is captured at call time and checked inside the listener, so when it is
     * false the cell is disabled and taps do not call onTimeSelectorTap.
     */
    public CheckOutActionableBaseCellViewModel setUpTimeSelectorIntoConfigurationOptions(final CheckOutLauncherEvents events, final CheckOutCellViewModel.CheckOutCellType cellType, final boolean enabled) {
        timeSelectorViewModel.setOnTapListener(new CheckoutTapPropertyListener() {
            @Override
            public void onPropertyTap() {
                if (enabled) {
                    events.onTimeSelectorTap();
                }
            }
        });
        timeSelectorViewModel.setCellType(cellType);
        timeSelectorViewModel.setEnable(enabled);
        return timeSelectorViewModel;
    }

    /**
     * Only the cell type is set on the lazily injected tips model.
     */
    public CheckOutActionableBaseCellViewModel setUpTipsConfigurationOption(final CheckOutCellViewModel.CheckOutCellType cellType) {
        checkOutTipsUIModel.getValue().setCellType(cellType);
        return checkOutTipsUIModel.getValue();
    }

    public CheckOutActionableBaseCellViewModel setUpTitleIntoConfigurationOptions(final CheckOutCellViewModel.CheckOutCellType cellType) {
        checkOutTitleViewModel.setCellType(cellType);
        checkOutTitleViewModel.setEnable(true);
        return checkOutTitleViewModel;
    }
}
