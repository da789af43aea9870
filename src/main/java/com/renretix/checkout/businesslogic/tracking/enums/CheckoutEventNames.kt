/*
 * Names the checkout's tracked events; eventName holds the tracked text, apart from the constant's
 * own name.
 */
package com.renretix.checkout.businesslogic.tracking.enums

/**
 * The checkout's event names: what happened to what, e.g. "transaction.failed".
 */
enum class CheckoutEventNames(val eventName: String) {
    /**
     * Each constant is its eventName upper-cased with the dot turned into an underscore, e.g.
     * green_config.chosen becomes GREEN_CONFIG_CHOSEN.
     */
    BEGIN_CHECKOUT("begin.checkout"),
    GREEN_CONFIG_CHOSEN("green_config.chosen"),
    ONLINE_PAYMENT_ERROR_CLOSED("online_payment_error.closed"),
    ONLINE_PAYMENT_ERROR_LOADED("online_payment_error.loaded"),
    ORDER_PAYMENT_METHOD_CHOSEN("order_payment_method.chosen"),
    ORDER_PREORDER_FAILED("order_preorder.failed"),
    ORDER_PREORDER_LOADED("order_preorder.loaded"),
    ORDER_PREORDER_SELECTED("order_preorder.selected"),
    PICK_UP_SELECTED("pick_up.selected"),
    TRANSACTION_CLICKED("transaction.clicked"),
    TRANSACTION_FAILED("transaction.failed")
}
