/*
 * Fetches a shop's shipping cost for a point in two ways: a callback form run as a scheduled task,
 * and a suspend form that awaits the first emission. The callback form treats a result without a
 * delivery time as an error. After every outcome it records the request with ShippingCostManager,
 * passing the result, or null on error.
 */
package com.renretix.services.restaurantmanager

import androidx.annotation.NonNull
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.models.apidata.ShippingCostRequest
import com.renretix.models.results.ValidateCoordinatesResult
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.utils.toCustomDisposable
import kotlinx.coroutines.rx2.awaitFirst

class ShippingCostRepository(private val taskScheduler: TaskScheduler) : PeyaKoinComponent {
    /**
     * Both collaborators are resolved through the Koin component rather than the constructor.
     */
    private val shippingService: ShippingInfoForLocationService by inject()
    private val shippingCostManager: ShippingCostManager by inject()

    fun getShippingCost(
        @NonNull shippingCostRequest: ShippingCostRequest,
        onSuccess: (result: ValidateCoordinatesResult) -> Unit,
        onError: (t: Throwable) -> Unit,
    ) {
        // The wrapped subscription is handed to taskScheduler.add.
        shippingService
            .getShippingCost(
                shippingCostRequest.shopId,
                shippingCostRequest.point,
                shippingCostRequest.totalCost,
            )
            .toCustomDisposable()
            .run(
                error = {
                    onError(it)
                    shippingCostManager.trackResult(shippingCostRequest, null)
                },
                complete = { result ->
                    if (result.deliveryTime != null) {
                        onSuccess(result)
                    } else {
                        // A response with no deliveryTime still counts as a failure, but tracking
                        // below still receives that full result.
                        onError(IllegalArgumentException("Failed to parse shipping info"))
                    }

                    shippingCostManager.trackResult(shippingCostRequest, result)
                }
            )
            .run(taskScheduler::add)
    }

    /**
     * The shop's shipping for a point ("lat,lng"), for a caller that waits on it; a failed call
     * throws.
     */
    suspend fun validateCoordinates(shopId: Long?, point: String): ValidateCoordinatesResult =
        shippingService.getShippingCost(shopId, point).awaitFirst()
}
