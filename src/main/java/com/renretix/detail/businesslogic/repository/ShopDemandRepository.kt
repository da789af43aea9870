/*
 * Asks the demand data source whether the current shop can take orders at the user's location, and
 * wraps the outcome as a CapacityResult. checkDeliveryTimeCapacity reads the shop and builds a
 * request from the shop's id and the stored coordinates. It then suspends until the success or
 * failure callback resumes it.
 */
package com.renretix.detail.businesslogic.repository

import com.renretix.detail.businesslogic.datasource.ShopDemandDataSource
import com.renretix.detail.entities.domain.DemandDomain
import com.renretix.detail.entities.network.request.ShopDemandRequest
import com.renretix.detail.entities.network.response.asDomainModel
import com.renretix.models.errors.ConnectionError
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.shop.repository.ShopDataRepository
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ShopDemandRepository(
    private val shopDataRepository: ShopDataRepository,
    private val demandDataSource: ShopDemandDataSource,
    private val locationDataRepository: LocationDataRepository
) {

    suspend fun checkDeliveryTimeCapacity(): CapacityResult {
        val shop = shopDataRepository.getCurrent()
        // suspendCoroutine bridges the callback-based data source, and each branch resumes the
        // continuation exactly once.
        return suspendCoroutine { cont ->
            if (shop == null || !shop.capacityCheck) {
                // No request is sent when there is no shop or the shop has capacity checking
                // turned off.
                cont.resume(CapacityResult.NotSupported)
            } else {
                val shopDemand = ShopDemandRequest(
                    shop.id,
                    locationDataRepository.getLatitude(),
                    locationDataRepository.getLongitude()
                )
                demandDataSource.getShopDemand(shopDemand, { result ->
                    val asap = result.rules?.asap ?: false
                    val preorder = result.rules?.preorder ?: false
                    val domain = result.asDomainModel()
                    // Missing rules count as false. A response with null rules therefore sets
                    // showModal to true, the same as one where neither asap nor preorder is
                    // allowed.
                    val showModal = !asap && !preorder

                    cont.resume(CapacityResult.ShowCapacity(domain, showModal, shop.businessTypeId))
                }, { throwable, connectionError, _ ->
                    cont.resume(CapacityResult.Error(throwable, connectionError))
                })
            }
        }
    }

    /**
     * Callers branch on these three outcomes: capacity data with a modal flag, no support, or a
     * failure that carries its throwable and connection error.
     */
    sealed class CapacityResult {
        data class ShowCapacity(val result: DemandDomain, val showModal: Boolean, val businessTypeId: String) : CapacityResult()
        object NotSupported : CapacityResult()
        data class Error(val throwable: Throwable, val connectionError: ConnectionError) : CapacityResult()
    }
}
