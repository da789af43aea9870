/*
 * Runs the checkout validators in a fixed order, stops at the first one that fails, and counts how
 * often validation failed on an address or a payment check. The nine validators come in through
 * the constructor. The list that orders them is built lazily on the first validateModel call.
 * hintErrorToUser walks that same list, so validateModel must run before it. The two counters add
 * up across calls and are only read through their getters.
 */
package com.renretix.presenters.checkout.validator;

import com.renretix.presenters.checkout.CheckOutLauncherEvents;

import java.util.ArrayList;
import java.util.List;

public class CheckOutValidatorImpl implements CheckOutValidator {

    private AddressValidator addressValidator;
    private DeliveryTypeAndPhoneValidator deliveryTypeAndPhoneValidator;
    private DocumentValidator documentValidator;
    private EnoughCashValidator enoughCashValidator;
    private PaymentMethodValidator paymentMethodValidator;
    private PhoneValidator phoneValidator;
    private MandatoryPaymentAmountValidator mandatoryPaymentAmountValidator;
    private DeliveryTimeValidator deliveryTimeValidator;
    private CVVValidator cvvValidator;

    public CheckOutValidatorImpl(
            AddressValidator addressValidator,
            DeliveryTypeAndPhoneValidator deliveryTypeAndPhoneValidator,
            DocumentValidator documentValidator,
            EnoughCashValidator enoughCashValidator,
            PaymentMethodValidator paymentMethodValidator,
            PhoneValidator phoneValidator,
            DeliveryTimeValidator deliveryTimeValidator,
            MandatoryPaymentAmountValidator mandatoryPaymentAmountValidator,
            CVVValidator cvvValidator
    ) {
        this.addressValidator = addressValidator;
        this.deliveryTypeAndPhoneValidator = deliveryTypeAndPhoneValidator;
        this.documentValidator = documentValidator;
        this.enoughCashValidator = enoughCashValidator;
        this.paymentMethodValidator = paymentMethodValidator;
        this.phoneValidator = phoneValidator;
        this.mandatoryPaymentAmountValidator = mandatoryPaymentAmountValidator;
        this.deliveryTimeValidator = deliveryTimeValidator;
        this.cvvValidator = cvvValidator;
    }

    /**
     * Built by checkList, not by the constructor, so it stays null until validateModel first runs.
     */
    private List<FieldValidator> validatorList;

    /**
     * Each counter grows by at most one per validateModel call, because the loop stops at the
     * first failing validator; nothing here resets them.
     */
    private int errorOnPayment = 0;
    private int errorsAddressNotSubmitted = 0;

    /**
     * Fixes the checking order: address, phone, payment checks, delivery checks, then the document
     * check last. Since validation stops at the first failure, a validator late in this list is
     * reached only when all earlier ones pass.
     */
    private void checkList() {
        if (null == validatorList) {
            validatorList = new ArrayList<>();
            validatorList.add(addressValidator);
            validatorList.add(phoneValidator);
            validatorList.add(enoughCashValidator);
            validatorList.add(paymentMethodValidator);
            validatorList.add(cvvValidator);
            validatorList.add(mandatoryPaymentAmountValidator);
            validatorList.add(deliveryTypeAndPhoneValidator);
            validatorList.add(deliveryTimeValidator);
            validatorList.add(documentValidator);
        }
    }

    @Override
    public int getErrorOnPayment() {
        return errorOnPayment;
    }

    @Override
    public int getErrorsAddressNotSubmitted() {
        return errorsAddressNotSubmitted;
    }

    @Override
    public void hintErrorToUser(CheckOutLauncherEvents checkOutLauncherEvents) {
        // Calls isValid again instead of reusing validateModel's result, so it hints for whichever
        // validator fails now; only the first failing one hints.
        for (FieldValidator validator : validatorList) {
            if (!validator.isValid()) {
                validator.hintErrorToUser(checkOutLauncherEvents);
                break;
            }
        }
    }

    @Override
    public boolean validateModel() {
        boolean status = true;
        checkList();
        for (FieldValidator validator : validatorList) {
            if (!validator.isValid()) {
                status = false;
                // A validator may report both kinds of error, and then both counters rise.
                if (validator.isAddressError()) {
                    errorsAddressNotSubmitted++;
                }
                if (validator.isPaymentError()) {
                    errorOnPayment++;
                }
            }
            // Example: if the phone check fails, the cash, payment and delivery validators are not
            // run, and only the phone validator's error kinds are counted.
            if (!status) break;
        }
        return status;
    }
}
