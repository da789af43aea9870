/*
 * Fetches a saved cart by its guid from the remote data source. On success it loads that cart into
 * the CartManager and reports item counts. On either failure kind it returns a Failure.
 */
package com.renretix.cart.service.repository

import com.renretix.cart.service.CartManager
import com.renretix.cart.service.extension.Availability
import com.renretix.cart.service.services.datasource.SavedCartDataSource
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.cart.RestoredSavedCart
import com.renretix.models.response.Response
import com.renretix.models.utils.wrappers.Result

class SavedCartRepositoryImpl(
    private val remoteDataSource: SavedCartDataSource,
    private val cartManager: CartManager,
) : SavedCartRepository {
    override suspend fun getSavedCart(cartGuid: String): Result<RestoredSavedCart> =
        when (val response = remoteDataSource.getSavedCart(cartGuid)) {
            is Response.Success -> {
                // The cart is restored into the manager before the counts are built, so a caller
                // sees the restored cart as soon as Success arrives.
                cartManager.restoreCart(response.output.cart)
                val totalItemsCount = response.output.modifiedItems?.size.toNotNullable()
                // This counts modified items whose availability string is anything other than the
                // YES constant's name, so it counts the items that are not fully available.
                val availableItemsCount = response.output.modifiedItems?.count { it.availability != Availability.YES.name }
                    .toNotNullable()
                // This is the size of the restored cart's item list, independent of the
                // modified-items list.
                val itemsCount = response.output.cart?.items?.size.toNotNullable()
                val cart = RestoredSavedCart(totalItemsCount, availableItemsCount, itemsCount)
                Result.Success(cart)
            }
            is Response.Failed -> {
                Result.Failure(response.error)
            }
            is Response.Error -> {
                // Unlike Failed, this branch carries no error value into the Failure.
                Result.Failure()
            }
        }
}
