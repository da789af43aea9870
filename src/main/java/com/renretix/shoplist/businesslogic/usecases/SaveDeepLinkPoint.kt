/*
 * Stores a deep-link coordinate in the pick-up repository through a plain non-suspending call, so
 * it can run outside a coroutine.
 */
package com.renretix.shoplist.businesslogic.usecases

import com.renretix.shoplist.businesslogic.entities.pickup.Coordinate
import com.renretix.shoplist.services.repositories.PickUpRepository

class SaveDeepLinkPoint(private val repository: PickUpRepository) {

    operator fun invoke(coordinate: Coordinate) {
        repository.setDeepLinkCoordinate(coordinate)
    }
}
