/*
 * Decides whether checkout needs an identity document and, if so, whether the user has chosen a
 * non-empty one. The requirement comes either from the stricter of the selected country's and the
 * selected shop's identity card behaviour, or from the shop's own mandatory flag. Failures count
 * as neither payment nor address errors, and the hint opens the document step.
 */
package com.renretix.presenters.checkout.validator;

import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.enums.IdentityCardBehaviour;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.presenters.checkout.CheckOutLauncherEvents;

public class DocumentValidator implements FieldValidator {

    private Session session;
    private CheckoutStateRepository checkoutStateRepository;
    private LocationDataRepository locationDataRepository;

    public DocumentValidator(Session session,
                             CheckoutStateRepository checkoutStateRepository,
                             LocationDataRepository locationDataRepository) {
        this.session = session;
        this.checkoutStateRepository = checkoutStateRepository;
        this.locationDataRepository = locationDataRepository;
    }

    /**
     * Picks the behaviour with the larger value, and returns the shop's behaviour on a tie.
     * Example: country value 1 and shop value 2 give the shop's behaviour.
     */
    private IdentityCardBehaviour getHighestIdentityCardBehaviour() {
        IdentityCardBehaviour countryIdentityCardBehaviour =
                locationDataRepository.getSelectedCountry().getIdentityCardBehaviourEnum();
        IdentityCardBehaviour shopIdentityCardBehaviour =
                checkoutStateRepository.getSelectedShop().getIdentityCardBehaviourEnum();

        return countryIdentityCardBehaviour.getValue() <= shopIdentityCardBehaviour.getValue()
                ? shopIdentityCardBehaviour
                : countryIdentityCardBehaviour;
    }

    @Override
    public void hintErrorToUser(CheckOutLauncherEvents checkOutLauncherEvents) {
        checkOutLauncherEvents.onDocumentTap();
    }

    @Override
    public boolean isValid() {
        // Either the stricter behaviour being MANDATORY or the shop's own flag is enough to
        // require a document.
        if (getHighestIdentityCardBehaviour() == IdentityCardBehaviour.MANDATORY
                || checkoutStateRepository.getSelectedShop().isMandatoryIdentityCard()) {

            // A null document and an empty one both count as missing.
            return checkoutStateRepository.getSelectedUserDocument() != null &&
                    !checkoutStateRepository.getSelectedUserDocument().isEmpty();
        }

        return true;
    }

    @Override
    public boolean isPaymentError() {
        return false;
    }

    @Override
    public boolean isAddressError() {
        return false;
    }
}
