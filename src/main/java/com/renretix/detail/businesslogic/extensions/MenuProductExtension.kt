/*
 * Holds the price rules for menu products. A campaign price comes first, then a before-price, then
 * the shop-wide percentage discount.
 */
package com.renretix.detail.businesslogic.extensions

import com.renretix.models.models.shopping.product.MenuProduct

/**
 * Products without an age check always pass. Age-checked products pass only for adults.
 */
fun MenuProduct.filterItemForAdults(adultPerson: Boolean) = (isRequiresAgeCheck && adultPerson) || !isRequiresAgeCheck

/**
 * Example: price 200.0 with shopDiscount 15 gives 200.0 - 30.0 = 170.0.
 */
fun MenuProduct.getDiscountedPrice(shopDiscount: Int) = price - (price * shopDiscount / 100)

fun MenuProduct.hasOtherDiscount(shopDiscount: Int): Boolean {
    return isAppliesDiscount && shopDiscount > 0
}

fun MenuProduct.getCurrentPrice(discountCampaignPrice: Double?, hasBeforePrice: Boolean, shopDiscount: Int): Double {
    return when {
        discountCampaignPrice != null -> discountCampaignPrice
        hasBeforePrice -> price
        hasOtherDiscount(shopDiscount) -> getDiscountedPrice(shopDiscount)
        else -> price
    }
}

/**
 * Returns 0.0 when none of the three discount cases applies.
 */
fun MenuProduct.getOldPrice(hasDiscountCampaign: Boolean, beforePrice: Double?, shopDiscount: Int): Double {
    return when {
        hasDiscountCampaign -> price
        beforePrice != null -> beforePrice
        hasOtherDiscount(shopDiscount) -> price
        else -> 0.0
    }
}
