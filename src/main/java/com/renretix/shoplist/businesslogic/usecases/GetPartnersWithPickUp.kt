/*
 * Asks the pick-up repository for partners of one business type, without giving a coordinate.
 */
package com.renretix.shoplist.businesslogic.usecases

import com.renretix.shoplist.businesslogic.entities.pickup.PickupDistance
import com.renretix.shoplist.services.repositories.PickUpRepository

class GetPartnersWithPickUp(private val repository: PickUpRepository) : PickUpUseCase() {

    suspend operator fun invoke(businessType: String): PickupDistance? {
        // 0 and DEFAULT_MAX, from PickUpUseCase, are passed as the last two arguments.
        return repository.getPartners(businessType, 0, DEFAULT_MAX)
    }
}
