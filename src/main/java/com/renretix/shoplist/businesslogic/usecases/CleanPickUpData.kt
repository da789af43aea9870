/*
 * Wraps the pick-up repository's clean call as one suspending use case that takes no arguments.
 */
package com.renretix.shoplist.businesslogic.usecases

import com.renretix.shoplist.services.repositories.PickUpRepository

class CleanPickUpData(private val repository: PickUpRepository) {

    suspend operator fun invoke() {
        repository.clean()
    }
}
