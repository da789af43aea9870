/*
 * Turns Shop fields into short, comma-joined strings used as tracking property values, with an
 * empty string standing in for any part that has no data.
 */
package com.renretix.detail.businesslogic.tracking

import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.Shop
import java.util.Locale

internal fun Shop.businessTypeTrackingString(): String {
    // For businessTypeId 3 on a darkstore this gives "3,darkstore", lower-cased with a fixed
    // locale.
    return ("$businessTypeId" + (if (this.isDarkstore) ",darkstore" else String.empty())).lowercase(Locale.US)
}

internal fun Shop.deliveryProviderTrackingString(): String {
    return if (this.isUseLiveOrderTracking) "logistics" else "marketplace"
}

internal fun Shop.deliveryTimeIntervalTrackingString(): String {
    // Both bounds must be positive: 20 and 35 give "20-35", and a zero in either gives an empty
    // string.
    return if (deliveryTimeMinMinutes > 0 && deliveryTimeMaxMinutes > 0) {
        "${deliveryTimeMinMinutes}-$deliveryTimeMaxMinutes"
    } else {
        String.empty()
    }
}

internal fun Shop.shopStatusTrackingString(): String {
    return when (deliveryType) {
        "ALL" -> "both"
        "DELIVERY" -> "only_delivery"
        "PICK_UP" -> "only_pickup"
        else -> String.empty()
    } + (
            if (opened == Shop.ShopStatus.OPEN.status) ",open"
            else if (isAcceptsPreOrder) ",preorder"
            else if (opened == Shop.ShopStatus.OPEN_LATER.status) ",opens_later"
            else if (opened == Shop.ShopStatus.CLOSED.status) ",closed_today"
            else String.empty()) + (if(this.isNew) ",new" else ",old").orTrackingNotSet()
}

/**
 * Returns the receiver, or "(not set)" when it is null.
 */
internal fun <T> T?.orTrackingNotSet(): Any
    = this ?: "(not set)"
