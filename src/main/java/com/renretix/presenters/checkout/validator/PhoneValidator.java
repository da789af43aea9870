/*
 * Checks the contact phone kept in the checkout state. When the country check says SMS
 * verification is on, it also checks the session's verified flag. A failure opens the phone entry
 * and counts as neither an address error nor a payment error.
 */
package com.renretix.presenters.checkout.validator;

import com.renretix.country.CheckIsCountryEnableSMS;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.presenters.checkout.CheckOutLauncherEvents;

/**
 * The order needs a contact phone; in a country that verifies phones by SMS, the user's phone must
 * also be verified.
 */
public class PhoneValidator implements FieldValidator {

    private Session session;
    private CheckoutStateRepository checkoutStateRepository;
    private LocationDataRepository locationDataRepository;
    private CheckIsCountryEnableSMS checkIsCountryEnableSMS;

    public PhoneValidator(Session session,
                          CheckoutStateRepository checkoutStateRepository,
                          LocationDataRepository locationDataRepository,
                          CheckIsCountryEnableSMS checkIsCountryEnableSMS) {
        this.session = session;
        this.checkoutStateRepository = checkoutStateRepository;
        this.locationDataRepository = locationDataRepository;
        this.checkIsCountryEnableSMS = checkIsCountryEnableSMS;
    }

    @Override
    public boolean isValid() {
        String phone = checkoutStateRepository.getSelectedPhoneNumber();
        // A phone of only spaces fails here, before the SMS rule is ever consulted.
        if (phone == null || phone.trim().isEmpty()) {
            return false;
        }
        // The country check is invoked on every validation, not cached. Comparing with
        // Boolean.TRUE makes a null verified flag count as unverified instead of failing on
        // unboxing.
        return !checkIsCountryEnableSMS.invoke() || Boolean.TRUE.equals(session.isPhoneVerified());
    }

    @Override
    public void hintErrorToUser(CheckOutLauncherEvents checkOutLauncherEvents) {
        checkOutLauncherEvents.onPhoneTap();
    }

    @Override
    public boolean isAddressError() {
        return false;
    }

    @Override
    public boolean isPaymentError() {
        return false;
    }
}
