package com.renretix.shoplist.services.datasource.pickup

import com.renretix.shoplist.businesslogic.entities.pickup.Coordinate
import com.renretix.shoplist.businesslogic.entities.pickup.Distance
import com.renretix.shoplist.businesslogic.entities.pickup.PickUpShop

/**
 * The pick-up shops last loaded, and the coordinate a deep link asked the map to search around.
 */
interface PickUpLocalDataSource {
    fun addAll(shops: List<PickUpShop>)
    fun getDistance(shopId: Long): Distance?
    fun setDeepLinkCoordinate(coordinate: Coordinate)
    fun getDeepLinkCoordinate(): Coordinate?
    fun clean()
}
