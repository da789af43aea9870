package com.renretix.models.models.shopping

import com.renretix.models.models.utils.BusinessType
import java.io.Serializable

/**
 * A channel of the country's initial data: a group of shops (express, stamps, discounts,
 * favourites...) with how the home, the filters and the shop cards show it.
 */
class Channel : Serializable {
    var id: Int = 0
    var name: String? = null
    var shortName: String? = null
    var keyName: String? = null
    var slug: String? = null
    var description: String? = null
    var icon: String? = null
    var iconCard: String? = null
    var iconColor: String? = null
    /** The channel screen's header colour (#RRGGBB); white for a channel the initial data gives none. */
    var color: String? = "#FFFFFF"
    var backgroundMobile: String? = null
    var filterIcon: String? = null
    var businessType: BusinessType? = null
    var forMarketing: Boolean = false
    var isFilterVisible: Boolean = false
    var isOrganicVisible: Boolean = false
    var isStampChannel: Boolean = false
    var isDiscountChannel: Boolean = false
    var isFavoriteChannel: Boolean = false
    var isOnlyNewChannel: Boolean = false
    var isBestRating: Boolean = false
    var isOnlinePaymentChannel: Boolean = false
    var isFreeShipping: Boolean = false
    var isExpressChannel: Boolean = false
    var cardVisible: Boolean = false
}
