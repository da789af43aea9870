/*
 * Maps the pickup distance response into domain models. The response's item list becomes pickup
 * shops, each with coordinates parsed from a text field and a state derived from its open flags,
 * and shops flagged by isDefaultCoordinate are dropped. Coordinates can also be mapped back into
 * network points.
 */
package com.renretix.shoplist.extensions

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.shop.dto.Point
import com.renretix.shoplist.businesslogic.entities.pickup.Coordinate
import com.renretix.shoplist.businesslogic.entities.pickup.Distance
import com.renretix.shoplist.businesslogic.entities.pickup.Duration
import com.renretix.shoplist.businesslogic.entities.pickup.PickUpShop
import com.renretix.shoplist.businesslogic.entities.pickup.PickupDistance as PickUpDistanceDM
import com.renretix.shoplist.businesslogic.entities.pickup.ShopState
import com.renretix.shoplist.services.dtos.pickup.DataItem
import com.renretix.shoplist.services.dtos.pickup.PickupDistance

/**
 * The coordinate string goes through asLatLng, so an unparsable value yields 0.0, 0.0. The state
 * is set after construction from the same item.
 */
internal fun DataItem.asPickUpShop(): PickUpShop {
    return PickUpShop(
        id = info.id,
        name = info.name,
        logo = info.logo,
        coordinate = info.coordinates.asLatLng().let { Coordinate(lat = it.first, lng = it.second) },
        businessType = info.businessType,
        distance = Distance(distance.text, distance.value),
        duration = Duration(duration.text, duration.value),
        nextHour = info.nextHour,
        generalScore = info.generalScore,
        preparationTime = info.preparationTime
    ).apply {
        state = getShopState()
    }
}

/**
 * Flags are checked in order, so isOpen wins over isClosed if both are set. An item with none of
 * the three flags counts as OPEN.
 */
internal fun DataItem.getShopState(): ShopState {
    return when {
        info.isOpen -> ShopState.OPEN
        info.isClosed -> ShopState.CLOSED
        info.isOpenLater -> ShopState.OPEN_LATER
        else -> ShopState.OPEN
    }
}

/**
 * Every item is mapped first, then shops whose isDefaultCoordinate is true are removed.
 */
internal fun List<DataItem>.asPickUpShopCollection(): List<PickUpShop> {
    return map(DataItem::asPickUpShop).filter {
        !it.isDefaultCoordinate
    }
}

internal fun PickupDistance.asShopsDomainsModel(): List<PickUpShop> {
    return (this.data ?: emptyList()).asPickUpShopCollection()
}

/**
 * A null data list yields no shops, and a null geo hash becomes an empty string. Both totalMax and
 * maxShops come from the same max field.
 */
internal fun PickupDistance.asPickUpDistanceDomainModel(): PickUpDistanceDM {
    return PickUpDistanceDM(
        totalWithoutFilter = this.total.toNotNullable(),
        totalFiltered = this.count.toNotNullable(),
        shops = this.asShopsDomainsModel(),
        totalMax = this.max.toNotNullable(),
        maxShops = this.max.toNotNullable(),
        geoHash = this.geoHash ?: ""
    )
}

internal fun Coordinate.asNetworkPoint(): Point {
    return Point(
        lat = this.lat,
        lng = this.lng
    )
}
