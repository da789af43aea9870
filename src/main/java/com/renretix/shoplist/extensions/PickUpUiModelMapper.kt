/*
 * Converts pickup domain objects into UI models for the map screen and back. Coordinates are
 * copied field by field. A shop keeps its distance text, but its duration value is converted from
 * seconds to minutes. The map's navigation argument becomes a map UI model, and its coordinate can
 * be read back.
 */
package com.renretix.shoplist.extensions

import com.renretix.shoplist.businesslogic.entities.pickup.Coordinate
import com.renretix.shoplist.businesslogic.entities.pickup.PickUpShop
import com.renretix.shoplist.view.navigation.PickUpMapArgument
import com.renretix.shoplist.view.uimodels.CoordinateUiModel
import com.renretix.shoplist.view.uimodels.PickUpMapUiModel
import com.renretix.shoplist.view.uimodels.PickUpShopUiModel
import java.util.concurrent.TimeUnit

internal fun Coordinate.asCoordinateUiModel(): CoordinateUiModel {
    return CoordinateUiModel(
        lat = this.lat,
        lng = this.lng
    )
}

/**
 * TimeUnit.SECONDS.toMinutes truncates, so a duration value of 119 shows as 1 minute and 59 shows
 * as 0.
 */
internal fun PickUpShop.asPickUpShopUiModel(): PickUpShopUiModel {
    return PickUpShopUiModel(
        _id = this.id,
        _coordinate = this.coordinate.asCoordinateUiModel(),
        name = this.name,
        businessType = this.businessType,
        image = this.logo,
        state = this.state,
        nextHour = this.nextHour,
        distance = this.distance.text,
        duration = TimeUnit.SECONDS.toMinutes(this.duration.value),
        generalScore = this.generalScore,
        preparationTime = this.preparationTime
    )
}

internal fun PickUpMapArgument.asUiModel(): PickUpMapUiModel {
    return PickUpMapUiModel(
        businessType = businessType,
        deepLinkUrl = deepLinkUrl,
        latitude = latitude,
        longitude = longitude
    )
}

internal fun PickUpMapUiModel.getCoordinate(): Coordinate {
    return Coordinate(latitude, longitude)
}
