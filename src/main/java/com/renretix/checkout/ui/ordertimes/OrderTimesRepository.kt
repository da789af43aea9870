package com.renretix.checkout.ui.ordertimes

import com.renretix.checkout.services.dtos.DeliveryTimeRequest

/**
 * Contract of OrderTimesRepositoryImp, the implementation the app binds for it.
 */
interface OrderTimesRepository {
    suspend fun checkCapacity(request: DeliveryTimeRequest): Pair<Boolean, Boolean>
}
