package com.renretix.listadapters.homerestaurantlistadapter.swimlanes

import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.shopping.Channel

/**
 * What a swimlane's items need besides their own data: the express channel, the country, the currency
 * symbol and the vertical it is shown in. Each add returns this, so the data is built in one chain.
 */
class SwimlaneExtraData {
    var channel: Channel? = null
        private set
    var countryCode: String? = null
        private set
    var currencySymbol: String = ""
        private set
    var currentVertical: Vertical? = null
        private set
    var featureProductNewLayout: Boolean = false

    fun addChannel(channel: Channel?) = apply { this.channel = channel }

    fun addCountryCode(countryCode: String?) = apply { this.countryCode = countryCode }

    fun addCurrencySymbol(currencySymbol: String) = apply { this.currencySymbol = currencySymbol }

    fun addVertical(vertical: Vertical?) = apply { this.currentVertical = vertical }
}
