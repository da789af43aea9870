/*
 * Builds the ordered list of cells for the checkout screen from checkout, location and payment
 * state. getActionableCellModelList decides which cells appear and in what order, asking
 * CheckOutAvailableUserConfigurations for each configured view model. The private helpers compute
 * its conditions: identity-card level, preorder times, billing, donations. Some cells are added
 * through callbacks handed to supportCheckAndExecute, which append into the list being built. The
 * donations and support managers are fetched when the object is created, while the payment state
 * repository is resolved lazily on first use.
 */
package com.renretix.presenters.checkout.cellbuilder;

import com.renretix.activities.checkout.CheckOutActionableBaseCellViewModel;
import com.renretix.checkout.businesslogic.entities.CheckoutFwfFeatures;
import com.renretix.checkout.services.repositories.CheckoutSupportFwfManager;
import com.renretix.commons.flows.donations.DonationCheckoutManager;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.enums.BillingTypes;
import com.renretix.models.enums.IdentityCardBehaviour;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.payment.PaymentState;
import com.renretix.models.payments.repositories.PaymentStateRepository;
import com.renretix.presenters.checkout.CheckOutCellViewModel;
import com.renretix.presenters.checkout.CheckOutLauncherEvents;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;

public class CheckOutTablePresentationMakerImp implements CheckOutTablePresentationMaker {
    private CheckoutStateRepository checkoutStateRepository;
    private CheckOutAvailableUserConfigurations availableUserConfigurations;
    private DonationCheckoutManager donationCheckoutManager = PeyaKoinJavaComponent.get(DonationCheckoutManager.class);
    private Lazy<PaymentStateRepository> paymentStateRepository = PeyaKoinJavaComponent.inject(PaymentStateRepository.class);
    private LocationDataRepository locationDataRepository;
    private CheckoutSupportFwfManager checkoutFwfManager = PeyaKoinJavaComponent.get(CheckoutSupportFwfManager.class);

    public CheckOutTablePresentationMakerImp(CheckoutStateRepository checkoutStateRepository,
                                             CheckOutAvailableUserConfigurations availableUserConfigurations,
                                             LocationDataRepository locationDataRepository) {
        this.availableUserConfigurations = availableUserConfigurations;
        this.checkoutStateRepository = checkoutStateRepository;
        this.locationDataRepository = locationDataRepository;
    }

    /**
     * A null flag counts as false, so the shop address cell is added only for an explicit true. It
     * returns Unit.INSTANCE so the lambda passed to supportCheckAndExecute yields a Unit value.
     */
    private Unit addShopAddressCellIfPickUp(List<CheckOutActionableBaseCellViewModel> items, Boolean isPickUp) {
        if (isPickUp != null && isPickUp) {
            items.add(availableUserConfigurations.setUpShopAddressIntoConfigurationOptions(CheckOutCellViewModel.CheckOutCellType.COMMON));
        }
        return Unit.INSTANCE;
    }

    /**
     * The flag is unboxed here, so it must be non-null. When it is false, the notes title is added
     * first and then the text input, keeping them adjacent.
     */
    private Unit addNotesCellsIfAllowed(List<CheckOutActionableBaseCellViewModel> items, Boolean isRestaurantsHideNotesEnabled) {
        if (!isRestaurantsHideNotesEnabled) {
            items.add(availableUserConfigurations.setUpNotesTitleIntoConfigurationOptions(CheckOutCellViewModel.CheckOutCellType.NOTE_TITLE));
            items.add(availableUserConfigurations.setUpTextInputIntoConfigurationOptions(CheckOutCellViewModel.CheckOutCellType.TEXT_INPUT));
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns whichever behaviour has the larger getValue(). For example, a country value of 2
     * against a shop value of 1 returns the country's. On a tie, the shop's is returned. Both the
     * selected country and the selected shop must be non-null.
     */
    private IdentityCardBehaviour getHighestIdentityCardBehaviour() {
        IdentityCardBehaviour countryIdentityCardBehaviour =
                locationDataRepository.getSelectedCountry().getIdentityCardBehaviourEnum();
        IdentityCardBehaviour shopIdentityCardBehaviour =
                checkoutStateRepository.getSelectedShop().getIdentityCardBehaviourEnum();
        if (countryIdentityCardBehaviour.getValue() > shopIdentityCardBehaviour.getValue()) {
            return countryIdentityCardBehaviour;
        } else {
            return shopIdentityCardBehaviour;
        }
    }

    private PaymentState getPaymentState() {
        return paymentStateRepository.getValue().getPaymentState();
    }

    /**
     * Requires the shop to accept preorders and more than one preorder time. With preorders
     * accepted but exactly one time, this is false and the time cell is disabled.
     */
    private boolean isTimeSelectorEnable() {
        return checkoutStateRepository.getSelectedShop().isAcceptsPreOrder()
                && checkoutStateRepository.getCartPreorderTimesResult().size() > 1;
    }

    private boolean shouldShowIdCardCell() {
        locationDataRepository.getSelectedCountry().setIdentityCardBehaviourString(locationDataRepository.getSelectedCountry().getIdentityCardBehaviourString());
        // A shop that makes the identity card mandatory shows the cell even when both country and
        // shop behaviours are NO.
        return (getHighestIdentityCardBehaviour() != IdentityCardBehaviour.NO
                || checkoutStateRepository.getSelectedShop().isMandatoryIdentityCard());
    }

    private boolean showBillingOption() {
        // The && chain checks the shop for null first, so a missing shop yields false without
        // reading the country.
        return checkoutStateRepository.getSelectedShop() != null &&
                checkoutStateRepository.getSelectedShop().getGenerateFinalUserDocuments()
                && locationDataRepository.getSelectedCountry().containsBillType(BillingTypes.COMPANY_NAME_AND_NUMBER);
    }

    private boolean showDonations() {
        return donationCheckoutManager.canDonate();
    }

    @Override
    public List<CheckOutActionableBaseCellViewModel> getActionableCellModelList(CheckOutLauncherEvents events, boolean hasCheckoutDetailsEnabled) {
        List<CheckOutActionableBaseCellViewModel> items = new ArrayList<>();
        // The || chain short-circuits, so later payment-state reads happen only while earlier
        // checks are false. When this is true, the large payment cell leads the list and the
        // standard payment method cell is skipped in both branches below.
        boolean isPaymentMethodAllowedInDeliveryFee = getPaymentState().getPaymentWalletData().getWalletEnabled()
                || getPaymentState().isDefaultPmSelected() || getPaymentState().getUseQrCode();

        if (isPaymentMethodAllowedInDeliveryFee) {
            items.add(availableUserConfigurations.setUpLargePaymentMethodIntoConfigurationOptions());
        }
        // Tips and title are always added, with donations between them when allowed. A typical
        // list start is therefore large payment (optional), tips, donations (optional), title.
        items.add(availableUserConfigurations.setUpTipsConfigurationOption(CheckOutCellViewModel.CheckOutCellType.TIPS_WIDGET));
        if (showDonations()) {
            items.add(availableUserConfigurations.setUpDonationConfigurationOption(CheckOutCellViewModel.CheckOutCellType.DONATION_WIDGET));
        }
        items.add(availableUserConfigurations.setUpTitleIntoConfigurationOptions(CheckOutCellViewModel.CheckOutCellType.TITLE));
        // With details enabled, the address, phone, delivery type, time and document cells are all
        // skipped. Only the details manager is added, plus the standard payment cell if the large
        // one was not added.
        if (hasCheckoutDetailsEnabled) {
            items.add(availableUserConfigurations.setUpCheckoutDetailsConfigurations());
            if (!isPaymentMethodAllowedInDeliveryFee) {
                items.add(availableUserConfigurations.setUpPaymentMethodIntoConfigurationOptions(events, CheckOutCellViewModel.CheckOutCellType.COMMON));
            }
        } else {

            // Address-capable orders get the address cells. Otherwise the phone cell is added,
            // followed, through the callback, by the shop address cell when the pick-up flag it
            // receives is true.
            if (checkoutStateRepository.canShowAddress()) {
                if (checkoutStateRepository.isFwfContactLessDropOff()) {
                    items.add(availableUserConfigurations.setUpContactLessDropOff());
                }
                items.add(availableUserConfigurations.setUpAddressIntoConfigurationOptions(events, CheckOutCellViewModel.CheckOutCellType.COMMON));
                // The drop-off notes cell appears for shops using live order tracking, but it is
                // enabled only once a delivery address has been selected.
                if (checkoutStateRepository.getSelectedShop() != null &&
                        checkoutStateRepository.getSelectedShop().isUseLiveOrderTracking()) {
                    items.add(availableUserConfigurations.setUpDropOffNotesIntoConfigurationOptions(events,
                            CheckOutCellViewModel.CheckOutCellType.COMMON,
                            checkoutStateRepository.getSelectedAddress() != null));
                }
            } else {
                items.add(availableUserConfigurations.setUpPhoneIntoConfigurationOptions(events, CheckOutCellViewModel.CheckOutCellType.COMMON));
                checkoutFwfManager.supportCheckAndExecute(checkoutStateRepository.isPickUp(),
                        CheckoutFwfFeatures.AB_AND_CHECKOUT_PICKUP_ADDRESS, isPickupEnbl -> addShopAddressCellIfPickUp(items, isPickupEnbl));
            }

            if (!isPaymentMethodAllowedInDeliveryFee) {
                items.add(availableUserConfigurations.setUpPaymentMethodIntoConfigurationOptions(events, CheckOutCellViewModel.CheckOutCellType.COMMON));
            }
            // Both the delivery type and time cells are always added in this branch; these flags
            // only decide whether each is enabled. A shop with a single delivery type gets a
            // disabled delivery type cell.
            boolean multipleDeliveries = !checkoutStateRepository.getSelectedShop().restaurantHasOnlyOneDeliveryType();
            boolean showTimeRange = isTimeSelectorEnable();

            items.add(availableUserConfigurations.setUpDeliveryTypeIntoConfigurationOptions(events,
                    CheckOutCellViewModel.CheckOutCellType.COMMON, multipleDeliveries));
            items.add(availableUserConfigurations.setUpTimeSelectorIntoConfigurationOptions(events,
                    CheckOutCellViewModel.CheckOutCellType.COMMON, showTimeRange));

            if (shouldShowIdCardCell()) {
                items.add(availableUserConfigurations.setUpDocumentIntoConfigurationOptions(events, CheckOutCellViewModel.CheckOutCellType.COMMON));

            }
        }
        // showBillingOption() is evaluated again for the enabled argument. Inside this if, that
        // second result is true unless the repositories change between the two calls.
        if (showBillingOption()) {
            items.add(availableUserConfigurations.setUpBillingIntoConfigurationOptions(events, CheckOutCellViewModel.CheckOutCellType.COMMON, showBillingOption()));
        }
        // The callback receives the hide-notes flag value. The notes cells are added only when
        // that value is false, and they land after billing and before terms.
        checkoutFwfManager.supportCheckAndExecute(true, CheckoutFwfFeatures.AND_REST_HIDE_CUSTOMERS_NOTES, isFeatureFlagNotesSupported -> addNotesCellsIfAllowed(items, isFeatureFlagNotesSupported));

        // Terms and conditions is appended last, and only when terms exist and their error string
        // is empty. A non-null terms object with a non-empty error omits the cell.
        if (checkoutStateRepository.getTermsAndConditions() != null &&
                checkoutStateRepository.getTermsAndConditions().getError().isEmpty()) {
            items.add(availableUserConfigurations.setUpTermsAndConditionsIntoConfigurationOptions(CheckOutCellViewModel.CheckOutCellType.TERMS_CONDITIONS));
        }
        return items;
    }
}
