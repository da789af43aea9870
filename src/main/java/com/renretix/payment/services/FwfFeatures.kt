package com.renretix.payment.services

/**
 * The payment's feature flags: the Webpay one-click payment, the Avalith API, paying cash with the
 * wallet and the user's instruments from Cerberus.
 */
enum class FwfFeatures(val value: String) {
    WEB_PAY_ONE_CLICK("android-webpay-oneclick"),
    AND_AVALITH_API("android-avalith-api"),
    WALLET_CASH_COLLECTION("android-wallet-cash-collection"),
    CERBERUS_INSTRUMENTS("android-cerberus-instruments")
}
