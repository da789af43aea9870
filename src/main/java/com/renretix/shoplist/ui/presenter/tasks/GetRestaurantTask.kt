/*
 * Wraps the suspend call to the shop service in an Rx Single. The request is built from the
 * request values, the call runs on the IO scheduler and the answer is handled on the main thread.
 * A success that holds a shop is converted to the shop entity and passed on. A success without a
 * shop goes to the empty-result callback. Any other response, or a thrown error, reports a network
 * error and passes this task along for retry.
 */
package com.renretix.shoplist.ui.presenter.tasks

import com.renretix.detail.businesslogic.extensions.toShopEntity
import com.renretix.detail.services.apiclient.ShopApiClient
import com.renretix.detail.services.dto.Point
import com.renretix.detail.services.dto.RestaurantByIdRequest
import com.renretix.models.models.shopping.Shop
import com.renretix.models.response.Response
import com.renretix.presenters.base.ErrorDialogConfiguration
import com.renretix.presenters.base.RetriableTask
import com.renretix.presenters.base.Task
import com.renretix.shoplist.ui.presenter.callbacks.GetRestaurantTaskCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle

/**
 * Loads a shop by its id (with its payment methods when asked) for the legacy screens; a service that answers
 * without the shop is told as an empty result, any failure is offered for retry.
 */
class GetRestaurantTask(private val shopApiClient: ShopApiClient) :
    RetriableTask<GetRestaurantTask.RequestValues, GetRestaurantTaskCallback>() {

    override fun execute(requestValues: RequestValues, callback: GetRestaurantTaskCallback): Disposable {
        this.requestValues = requestValues
        this.callback = callback
        val request = RestaurantByIdRequest(requestValues.shopId, requestValues.point, requestValues.includePaymentMethods)
        // rxSingle lets the suspend client call be subscribed to like any Single; disposing of the
        // returned Disposable cancels that subscription.
        return rxSingle { shopApiClient.getRestaurantById(request) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                when (response) {
                    is Response.Success -> response.output.shop?.let {
                        // The Elvis branch applies only when shop is null, because the let block
                        // ends in the success call, which returns Unit rather than null.
                        callback.onGetRestaurantSuccess(ResponseValue(it.toShopEntity()))
                    } ?: callback.onGetRestaurantEmptyResult()
                    else -> callback.onError(ErrorDialogConfiguration.NETWORK_ERROR, this)
                }
            }, { callback.onError(ErrorDialogConfiguration.NETWORK_ERROR, this) })
    }

    /**
     * includePaymentMethods is a nullable String passed straight into RestaurantByIdRequest
     * alongside the id and point.
     */
    class RequestValues(val shopId: Long, val point: Point?, val includePaymentMethods: String?) : Task.RequestValues()

    class ResponseValue(val shop: Shop) : Task.ResponseValue()
}
