/*
 * Wraps the shop list repository's clean call as one suspending use case that takes no arguments.
 */
package com.renretix.shoplist.businesslogic.usecases

import com.renretix.shoplist.businesslogic.repositories.ShopListRepository

class CleanLocalCache(private val repository: ShopListRepository) {

    suspend operator fun invoke() {
        repository.clean()
    }
}
