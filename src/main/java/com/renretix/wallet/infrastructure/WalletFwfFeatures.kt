/*
 * Pairs each wallet feature with the string key held in value. Each key is distinct, and the home
 * widget A/B test key starts with "and-" rather than "android-".
 */
package com.renretix.wallet.infrastructure

enum class WalletFwfFeatures(val value: String) {
    WALLET_MVP("android-wallet-v0"),
    WALLET_CASH_COLLECTION("android-wallet-cash-collection"),
    WALLET_TOP_UPS("android-wallet-topups"),
    WALLET_LOGO("android-wallet-logo"),
    WALLET_TOPUP_FORCE_UPDATE("android-wallet-topup-force-update"),
    WALLET_KYC("android-wallet-kyc"),
    WALLET_HOME_SERVICES("android-wallet-service"),
    WALLET_HOME_WIDGET_AB_TEST("and-wallet-home-widget"),
    WALLET_DEFAULT_ENABLED_AB_TEST("android-wallet-default-enabled"),
    WALLET_HOME_CARDS("android-wallet-home-cards"),
    WALLET_BALANCE_REDESIGN("android-wallet-balance-redesign")
}
