/*
 * Loads the order's shop in a job started by launchTask and wraps the job in a Disposable whose
 * dispose cancels it. The current point is read from the location repository inside the job, when
 * it runs, not when the request is built.
 */
package com.renretix.presenters.repeatorderdetail

import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask
import com.renretix.detail.services.datasource.ShopRemoteDataSource
import com.renretix.detail.services.dto.Point
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.shopping.Shop
import com.renretix.models.response.Response
import com.renretix.presenters.base.RetriableTask
import com.renretix.presenters.base.Task
import com.renretix.presenters.repeatorderdetail.callbacks.RepeatOrderRestaurantTaskCallback
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * Fetches the shop of the order to repeat as it is now, at the user's current point, with the
 * payment methods the app shows.
 */
class RepeatOrderRestaurantTask(
    private val shopRemoteDataSource: ShopRemoteDataSource,
    private val locationDataRepository: LocationDataRepository
) : RetriableTask<RepeatOrderRestaurantTask.RequestValues, RepeatOrderRestaurantTaskCallback>() {

    override fun execute(requestValues: RequestValues, callback: RepeatOrderRestaurantTaskCallback): Disposable {
        this.requestValues = requestValues
        this.callback = callback
        // Without a shop id the error is reported at once, before anything is launched, and an
        // already-disposed Disposable is returned.
        val restaurantId = requestValues.restaurantId ?: return Disposables.disposed().also { callback.onErrorRestaurant() }
        val job = launchTask(dispatcherType = DispatcherType.MAIN, onError = { callback.onErrorRestaurant() }) {
            val point = Point(locationDataRepository.getCurrentLatitude(), locationDataRepository.getCurrentLongitude())
            // Any response other than Success ends in onErrorRestaurant, as does the onError
            // handler given to launchTask.
            when (val response = shopRemoteDataSource.find(restaurantId, point, requestValues.includePaymentMethods)) {
                is Response.Success -> callback.onSuccessRestaurant(ResponseValue(response.output))
                else -> callback.onErrorRestaurant()
            }
        }
        return Disposables.fromAction { job.cancel() }
    }

    /**
     * includePaymentMethods is passed to the shop lookup unchanged, null included.
     */
    class RequestValues(val restaurantId: Long?, val includePaymentMethods: String?) : Task.RequestValues()

    class ResponseValue(val shop: Shop) : Task.ResponseValue()
}
