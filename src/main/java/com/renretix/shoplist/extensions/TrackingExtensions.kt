/*
 * Builds tracking events for the pickup map. Loaded shops are split by isOpen into open and closed
 * id lists. A clicked shop becomes an event carrying its id, name, state tag, business type and
 * origin.
 */
package com.renretix.shoplist.extensions

import com.renretix.models.extensions.empty
import com.renretix.models.extensions.orNoSet
import com.renretix.shoplist.businesslogic.entities.pickup.Coordinate
import com.renretix.shoplist.businesslogic.tracking.events.MapLoadedEvent
import com.renretix.shoplist.businesslogic.tracking.events.PickUpShopClicked
import com.renretix.shoplist.view.uimodels.PickUpShopUiModel

internal fun List<PickUpShopUiModel>.getOpened(): List<PickUpShopUiModel> {
    return this.filter { it.isOpen() }
}

internal fun List<PickUpShopUiModel>.getClosed(): List<PickUpShopUiModel> {
    // Any shop for which isOpen is false lands here, so together with getOpened the two lists
    // partition the input.
    return this.filter { !it.isOpen() }
}

internal fun List<PickUpShopUiModel>.asIds(): List<Long> {
    return this.map { model ->
        model.id
    }
}

/**
 * Ids are joined with a pipe, so [12, 34] becomes "12|34". An empty list yields the result of
 * orNoSet on an empty string.
 */
internal fun List<Long>.trackValue(): String {
    return if (this.isEmpty()) {
        String.empty().orNoSet()
    } else {
        this.joinToString(separator = "|")
    }
}

internal fun List<PickUpShopUiModel>.asMapLoadedEvent(type: String, coordinate: Coordinate): MapLoadedEvent {
    val open = this.getOpened().asIds()
    val closed = this.getClosed().asIds()
    return MapLoadedEvent(
        mapType = type,
        lat = coordinate.lat,
        lng = coordinate.lng,
        shopOpen = open,
        shopClosed = closed
    )
}

internal fun PickUpShopUiModel.asShopClickedEvent(origin: String = String.empty()): PickUpShopClicked {
    return PickUpShopClicked(
        shopId = this.id,
        shopName = this.name,
        state = this.state.tag,
        businessType = this.businessType,
        origin = origin
    )
}
