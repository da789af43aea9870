/*
 * Derives tracking values from banners and shops. It collects the ids of products with a
 * free-shipping campaign across banners, and builds a lowercase business type that marks
 * darkstores.
 */
package com.renretix.ncr_banners.extensions

import com.renretix.models.models.shopping.Shop
import com.renretix.ncr_banners.businesslogic.entities.BrandedBanner
import java.util.Locale

private const val DARKSTORES = ",darkstore"

/**
 * A null banner or a null product list yields an empty list.
 */
internal fun BrandedBanner?.getIdsOfProductsWithDeliveryFree(): List<Long> {
    return this?.products.orEmpty().filter { it.hasFreeShippingFee() }.map { it.id }
}

/**
 * Ids follow banner order, and duplicates across banners are kept.
 */
internal fun List<BrandedBanner?>.getProductsIdsWithDeliveryFree(): List<Long> {
    val ids = ArrayList<Long>()
    forEach { banner ->
        ids.addAll(banner.getIdsOfProductsWithDeliveryFree())
    }
    return ids
}

internal fun Shop.getTrackingBusinessType(): String {
    // A darkstore with businessTypeId "Food" gives "food,darkstore".
    val trackingBusiness = if (isDarkstore) {
        "$businessTypeId$DARKSTORES"
    } else {
        businessTypeId
    }
    return trackingBusiness.lowercase(Locale.getDefault())
}

internal fun String.Companion.notSet() = "(not set)"
