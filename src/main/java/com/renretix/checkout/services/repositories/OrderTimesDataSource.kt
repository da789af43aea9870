package com.renretix.checkout.services.repositories

import com.renretix.checkout.services.dtos.DeliveryTimeRequest
import com.renretix.checkout.services.dtos.DeliveryTimeResult
import com.renretix.models.errors.ServiceError

/**
 * Contract of OrderTimesDataSourceImp, the implementation the app binds for it.
 */
interface OrderTimesDataSource {
    fun getDeliveryTimeItems(request: DeliveryTimeRequest, onSuccess: (DeliveryTimeResult) -> Unit, onError: ((ServiceError) -> Unit)?)
}
