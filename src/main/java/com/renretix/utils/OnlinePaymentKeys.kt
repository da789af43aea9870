package com.renretix.utils

class OnlinePaymentKeys {

    companion object {
        /**
         * A single compile-time URL constant, read as OnlinePaymentKeys.WEBPAY_CALLBACK_URL.
         */
        const val WEBPAY_CALLBACK_URL = "https://www.shop.example/checkout/"

    }
}
