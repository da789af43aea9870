/*
 * Bridges the callback-based OrderTimesDataSource into a suspend call that yields the asap and
 * preorder rules for a delivery-time request.
 */
package com.renretix.checkout.ui.ordertimes

import com.renretix.checkout.services.dtos.DeliveryTimeRequest
import com.renretix.checkout.services.repositories.OrderTimesDataSource
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class OrderTimesRepositoryImp(
    private val orderTimesDataSource: OrderTimesDataSource,
) : OrderTimesRepository {
    /**
     * First is asap, second is preorder; missing rules or null flags become false, and an error
     * resumes with (false, false) rather than throwing.
     */
    override suspend fun checkCapacity(request: DeliveryTimeRequest): Pair<Boolean, Boolean> =
        suspendCoroutine { continuation ->
            orderTimesDataSource.getDeliveryTimeItems(
                request,
                onSuccess = {
                    continuation.resume(Pair(it.rules?.asap ?: false, it.rules?.preorder ?: false))
                },
                onError = {
                    continuation.resume(Pair(false, false))
                }
            )
        }
}
