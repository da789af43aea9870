/*
 * Classifies a feature-flag result against the shop list's delivery flag. Each helper matches only
 * when the result's name equals that flag's name and its variation equals one of three constant
 * keys.
 */
package com.renretix.shoplist.extensions

import com.renretix.models.fwf.FwfResult
import com.renretix.shoplist.businesslogic.entities.ShopListFlags

const val VAR_DELIVERY_BY_PEYA = "Control"
const val VAR_DELIVERY_BY_PARTNER = "Variation1"
const val VAR_WITHOUT_DELIVERY = "Variation2"

/**
 * Both conditions must hold, so a result for a different flag never matches even if its variation
 * string is the same as a key.
 */
internal fun FwfResult.checkVariation(flags: ShopListFlags, variationKey: String): Boolean {
    return this.name == flags.flagName && this.variation == variationKey
}

internal fun FwfResult.isDeliveryByPartnerVariation(): Boolean {
    return checkVariation(ShopListFlags.OX_SHOP_LIST_TAG_DELIVERY, VAR_DELIVERY_BY_PARTNER)
}

internal fun FwfResult.isDeliveryByPeyaVariation(): Boolean {
    return checkVariation(ShopListFlags.OX_SHOP_LIST_TAG_DELIVERY, VAR_DELIVERY_BY_PEYA)
}

internal fun FwfResult.isWithoutDeliveryVariation(): Boolean {
    return checkVariation(ShopListFlags.OX_SHOP_LIST_TAG_DELIVERY, VAR_WITHOUT_DELIVERY)
}
