/*
 * Lists the tracked modals; value is what the events send, and CheckoutDialogTracking looks each
 * one up by its constant name.
 */
package com.renretix.checkout.businesslogic.tracking.enums

/**
 * The checkout's modals, as tracked.
 */
enum class ModalType(val value: String) {
    CHECKOUT_RST_CLOSED("checkout_rst_closed"),
    CHECKOUT_UNAVAILABLE_DELIVERY_TIME("checkout_unavailable_delivery_time"),
    ITEM_NOT_AVAILABLE("item_not_available"),
    PAYMENT_WALLET_ERROR("payment_wallet_error")
}
