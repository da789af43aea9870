package com.renretix.checkout.businesslogic.entities

/**
 * What the send-order steps hand to the checkout screen to do, with the value it needs (posted by
 * CheckOutViewModel.viewInteractions as a pair).
 */
enum class CheckoutViewInteractions {
    /** The WebPay page is ready: the value is its WebpayData, the screen opens it. */
    WEBPAY_SUCCESS,
    /** The mandatory terms and conditions are not accepted yet: the screen points at them. */
    TERMS_AND_CONDITIONS_NOT_CHECKED,
}
