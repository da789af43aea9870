/*
 * Suspends until the pick-up repository yields its current point, then returns that coordinate
 * unchanged.
 */
package com.renretix.shoplist.businesslogic.usecases

import com.renretix.shoplist.businesslogic.entities.pickup.Coordinate
import com.renretix.shoplist.services.repositories.PickUpRepository

class GetCurrentPoint(private val repository: PickUpRepository) {

    suspend operator fun invoke(): Coordinate {
        return repository.getCurrentPoint()
    }
}
