package com.renretix.shoplist.services.datasource.pickup.impl

import com.renretix.shoplist.businesslogic.entities.pickup.Coordinate
import com.renretix.shoplist.businesslogic.entities.pickup.Distance
import com.renretix.shoplist.businesslogic.entities.pickup.PickUpShop
import com.renretix.shoplist.services.datasource.pickup.PickUpLocalDataSource

/**
 * Keeps in memory the shops of the pick-up searches since the last clean, by id (a later search
 * replaces a shop's entry), and the deep link's coordinate.
 */
internal class PickUpLocalDataSourceImpl : PickUpLocalDataSource {

    private val shops = LinkedHashMap<Long, PickUpShop>()
    private var deepLinkCoordinate: Coordinate? = null

    @Synchronized
    override fun addAll(shops: List<PickUpShop>) {
        shops.forEach { this.shops[it.id] = it }
    }

    @Synchronized
    override fun getDistance(shopId: Long): Distance? = shops[shopId]?.distance

    @Synchronized
    override fun setDeepLinkCoordinate(coordinate: Coordinate) {
        deepLinkCoordinate = coordinate
    }

    @Synchronized
    override fun getDeepLinkCoordinate(): Coordinate? = deepLinkCoordinate

    @Synchronized
    override fun clean() {
        shops.clear()
        deepLinkCoordinate = null
    }
}
