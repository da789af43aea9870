/*
 * Converts a shop model into the partner point sent over the network, pairing its id with a
 * coordinate and business type id.
 */
package com.renretix.shoplist.extensions

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.models.shopping.Shop
import com.renretix.models.shop.dto.Point
import com.renretix.shoplist.services.dtos.pickup.PartnerPoint

internal fun Shop.asPartnerPoint(): PartnerPoint {
    return PartnerPoint(
        id,
        getPoint(),
        businessTypeId.orEmpty()
    )
}

/**
 * Nullable latitude and longitude go through toNotNullable before the point is built.
 */
internal fun Shop.getPoint(): Point {
    return Point(
        latitude.toNotNullable(),
        longitude.toNotNullable()
    )
}
