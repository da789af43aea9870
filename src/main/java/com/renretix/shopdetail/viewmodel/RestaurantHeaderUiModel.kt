/*
 * Holds, as mutable fields, what the restaurant header shows of one shop. Only businessType starts
 * from the shop; every other field starts blank, false or zero until the caller sets it.
 */
package com.renretix.shopdetail.viewmodel

import android.text.SpannableStringBuilder
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.stamps.Stamp
import com.renretix.models.models.utils.BusinessType

/**
 * What the restaurant header shows of a shop; the presenter fills it in before the header is
 * built.
 */
class RestaurantHeaderUiModel(val shopId: Long?, val shop: Shop) {
    var enableFavorite: Boolean = false
    var isFavorite: Boolean = false
    var myStampsWhiteLabel: Boolean = false
    var stamps: Stamp? = null
    var stampsEnabled: Boolean = false
    /**
     * Copied once at construction, so a later change to the shop's business type does not reach
     * this field.
     */
    var businessType: BusinessType = shop.businessType
    var currency: String = ""
    var shopName: String? = null
    var imageUrl: String? = null
    var shopInfoSpannableString: SpannableStringBuilder = SpannableStringBuilder()
    var maxProductQuantity: Int = 0
    /**
     * isClosed, isOpen, isClosedForDemand and openLater are separate flags, and nothing here keeps
     * them consistent with each other.
     */
    var isClosed: Boolean = false
    var isOpen: Boolean = false
    var isClosedForDemand: Boolean = false
    var openLater: Boolean = false
    var nextHour: String = ""
    var isDeepLink: Boolean = false
    var isUseLiveOrderTracking: Boolean = false
    var distanceText: String? = null
}
