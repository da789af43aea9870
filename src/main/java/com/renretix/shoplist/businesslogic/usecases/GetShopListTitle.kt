/*
 * Returns the found vertical's name as the title, or an empty string when the lookup or the name
 * is null.
 */
package com.renretix.shoplist.businesslogic.usecases

import com.renretix.shoplist.businesslogic.repositories.VerticalsRepository

class GetShopListTitle(private val repository: VerticalsRepository) {

    suspend operator fun invoke(businessType: String): String {
        return repository.findVertical(businessType)?.name.orEmpty()
    }
}
