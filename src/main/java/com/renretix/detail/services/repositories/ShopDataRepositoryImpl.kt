/*
 * Serves shop data by checking the local source first and, on a miss, asking the remote source
 * with the device's current coordinates and the payment-methods setting. Successful remote results
 * are then put into the local source, so later lookups can be answered locally. Current and
 * selected shop state is read and written through the local source alone. Deleting the saved cart
 * is handed to launchTask from a non-suspending method.
 */
package com.renretix.detail.services.repositories

import com.renretix.commons.util.functions.launchTask
import com.renretix.detail.businesslogic.datasource.SaveCartDataSource
import com.renretix.detail.services.datasource.ShopLocalDataSource
import com.renretix.detail.services.datasource.ShopRemoteDataSource
import com.renretix.detail.services.dto.Point
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.shopping.Shop
import com.renretix.models.payments.repositories.PaymentMethodsRepository
import com.renretix.models.response.Response
import com.renretix.models.shop.dto.Distance
import com.renretix.models.shop.repository.ShopDataRepository

class ShopDataRepositoryImpl(
    private val shopLocalDataSource: ShopLocalDataSource,
    private val shopRemoteDataSource: ShopRemoteDataSource,
    private val locationDataRepository: LocationDataRepository,
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val savedCartDataSource: SaveCartDataSource,
) : ShopDataRepository {
    override suspend fun findById(id: Long): Shop? = shopLocalDataSource.findById(id)

    /**
     * A local hit returns Success without reading location or calling the remote source. On a miss
     * the remote response is returned as is, and only a Success is stored, so failures are not
     * cached and the next call tries the remote again.
     */
    override suspend fun get(id: Long): Response<Shop> {
        val localShop = shopLocalDataSource.find(id)
        return if (localShop != null) {
            Response.Success(localShop)
        } else {
            // Coordinates are read only on a cache miss, at the time of the call.
            val point = Point(locationDataRepository.getCurrentLatitude(), locationDataRepository.getCurrentLongitude())
            val remoteShop = shopRemoteDataSource.find(id, point, includePaymentMethods)

            if (remoteShop is Response.Success) {
                shopLocalDataSource.put(remoteShop.output)
            }

            remoteShop
        }
    }

    /**
     * Same cache-then-remote flow as get(id), keyed by link.
     */
    override suspend fun get(link: String): Response<Shop> {
        val localShop = shopLocalDataSource.find(link)

        return if (localShop != null) {
            Response.Success(localShop)
        } else {
            val point = Point(locationDataRepository.getCurrentLatitude(), locationDataRepository.getCurrentLongitude())
            val remoteShop = shopRemoteDataSource.find(link, point, includePaymentMethods)

            if (remoteShop is Response.Success) {
                shopLocalDataSource.put(remoteShop.output)
            }

            remoteShop
        }
    }

    override suspend fun getDistance(shopId: Long): Distance? = null

    override suspend fun getCurrent(): Shop? = shopLocalDataSource.getCurrent()

    override fun getSelectedShop(): Shop? = shopLocalDataSource.getSelectedShop()


    /**
     * Reads the same local current shop as getCurrent.
     */
    override suspend fun getShop(): Shop? = shopLocalDataSource.getCurrent()

    override fun removeSavedCart() {
        launchTask {
            savedCartDataSource.deleteLastCartSaved()
        }
    }

    override suspend fun setCurrent(shop: Shop): Boolean = shopLocalDataSource.setCurrent(shop)

    override fun setSelectedShop(shop: Shop): Boolean = shopLocalDataSource.setSelectedShop(shop)

    /**
     * Resolved once, on the first remote lookup, then reused for this instance's lifetime, so
     * later changes in the payment methods repository are not picked up.
     */
    private val includePaymentMethods by lazy {
        paymentMethodsRepository.getIncludePaymentMethods()
    }
}
