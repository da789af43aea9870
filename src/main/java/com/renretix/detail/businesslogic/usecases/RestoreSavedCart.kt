/*
 * Passes the guid to GetSavedCartRepository and returns its Result as it is, so both success and
 * failure reach the caller without being unwrapped here.
 */
package com.renretix.detail.businesslogic.usecases

import com.renretix.detail.businesslogic.repository.GetSavedCartRepository
import com.renretix.models.cart.RestoredSavedCart
import com.renretix.models.utils.wrappers.Result

/**
 * Restores a saved cart by its guid.
 */
class RestoreSavedCart(
    private val getSavedCartRepository: GetSavedCartRepository
) {
    suspend operator fun invoke(cartGuid: String): Result<RestoredSavedCart> = getSavedCartRepository.restoreSavedCart(cartGuid)
}
