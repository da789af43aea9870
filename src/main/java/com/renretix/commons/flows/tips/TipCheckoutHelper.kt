package com.renretix.commons.flows.tips

/**
 * What checkout needs of the tip chosen in its tip widget: the configuration it belongs to and its
 * amount (sent with the order), reloading the configuration when the checkout changes, and the
 * clean-up and tracking once the order is placed.
 */
interface TipCheckoutHelper {
    val configurationId: String?
    val tipAmount: Int?

    fun clear()

    fun reloadTipsConfig()

    fun trackingTipSubmitted()
}
