package com.renretix.paymentmethods.requiredfieldsscreen;

/**
 * What the required-field screen asks for the chosen payment method.
 */
public final class PaymentMethodRequiredFieldState {

    public enum RequiredFieldState {
        /** The card's security code. */
        CVV,
        /** The cash the user pays with, which may be left blank. */
        CASH_OPTIONAL,
        /** The cash the user pays with, which the shop requires. */
        CASH_MANDATORY,
        /** The amount of the meal tickets the user pays with, which may be left blank. */
        TICKETS
    }

    private PaymentMethodRequiredFieldState() {
    }
}
