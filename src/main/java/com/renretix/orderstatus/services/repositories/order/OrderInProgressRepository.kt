package com.renretix.orderstatus.services.repositories.order

import com.renretix.models.errors.ServiceError
import com.renretix.models.models.orderstatus.OrderInProgress

/**
 * The user's orders in progress, for the home: completed orders are left out unless a rider
 * review is still pending.
 */
interface OrderInProgressRepository {
    suspend fun getOrdersInProgress(
        userId: Long?,
        onError: ((ServiceError) -> Unit)? = null,
        onSuccess: ((List<OrderInProgress>) -> Unit)? = null
    )
}
