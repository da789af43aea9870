package com.renretix.shoplist.services.datasource.pickup

import com.renretix.models.shop.dto.Point
import com.renretix.shoplist.businesslogic.entities.pickup.Coordinate

/**
 * The point pick-up searches start from, and the country they run in.
 */
interface CurrentPointDataSource {
    fun getCurrentCoordinate(): Coordinate
    fun getCurrentPoint(): Point
    fun getCountryId(): Long
}
