/*
 * Receives taps on the checkout rows, such as time, delivery type, address, payment, billing,
 * phone, document and drop-off notes, plus error and CVV-required events.
 */
package com.renretix.presenters.checkout;

public interface CheckOutLauncherEvents {

    void onTimeSelectorTap();

    void onDeliveryTypeTap();

    void onAddressTap();

    /**
     * The two flags travel with the payment tap, so a handler needs no further lookup.
     */
    void onPaymentMethodTap(boolean canAddCash, boolean hasLastScheduledItem);

    void onBillingTap();

    void onPhoneTap();

    void onDocumentTap();

    void onDropOffNotesTap();

    void onError(String errorActionTag);

    void onRequireCvv();
}
