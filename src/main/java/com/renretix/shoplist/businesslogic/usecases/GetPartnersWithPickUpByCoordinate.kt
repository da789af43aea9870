/*
 * Asks the pick-up repository for partners of one business type near a given coordinate, returning
 * a result that may be null.
 */
package com.renretix.shoplist.businesslogic.usecases

import com.renretix.shoplist.businesslogic.entities.pickup.Coordinate
import com.renretix.shoplist.businesslogic.entities.pickup.PickupDistance
import com.renretix.shoplist.services.repositories.PickUpRepository

class GetPartnersWithPickUpByCoordinate(private val repository: PickUpRepository) : PickUpUseCase() {

    suspend operator fun invoke(businessType: String, coordinate: Coordinate): PickupDistance? {
        // Uses the same fixed 0 and DEFAULT_MAX arguments as GetPartnersWithPickUp.
        return repository.getPartners(businessType, coordinate, 0, DEFAULT_MAX)
    }
}
