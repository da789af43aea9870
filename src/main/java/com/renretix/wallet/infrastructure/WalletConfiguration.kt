/*
 * Mutable holder for wallet feature flags and A/B test variations. All flags start false and all
 * variations start null. The companion holds the variation name constants.
 */
package com.renretix.wallet.infrastructure

class WalletConfiguration {
    var isTopUpEnabled: Boolean = false
    var isNewLogoEnabled: Boolean = false
    var isWalletHomeAbTest: Boolean = false
    var walletHomeAbTestVariation: String? = null
    var isDefaultEnabledAbTest: Boolean = false
    var defaultEnabledVariation: String? = null

    companion object {
        const val WALLET_HOME_WIDGET_AB_VARIATION = "Variation1"
        const val WALLET_DEFAULT_ENABLED_AB_VARIATION = "Variation1"
    }





}
