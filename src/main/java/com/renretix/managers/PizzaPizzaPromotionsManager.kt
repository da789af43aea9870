/*
 * Wraps the caller's callback in a ConnectionCallback for the promotions connection manager.
 * Success is forwarded with the shop id the request was made for; failure is forwarded with only
 * the connection error. The Disposable returned is the connection manager's, so disposing it is
 * how a caller cancels the request.
 */
package com.renretix.managers

import com.renretix.services.core.connection.ConnectionCallback
import com.renretix.services.core.connection.ConnectionError
import com.renretix.services.pizzapizzamanager.PizzaPizzaPromotionResult
import com.renretix.services.pizzapizzamanager.PromotionsPPConnectionManager
import io.reactivex.disposables.Disposable

/**
 * Asks a Pizza Pizza shop's promotions and hands them, with the shop's id, to the callback.
 */
class PizzaPizzaPromotionsManager(private val connectionManager: PromotionsPPConnectionManager) {

    fun invokePromotions(restaurantId: Long, callback: PromotionsPPRetrieveCallback): Disposable =
        connectionManager.getPromotions(restaurantId, object : ConnectionCallback<PizzaPizzaPromotionResult> {
            override fun serviceDidSuccess(result: PizzaPizzaPromotionResult) {
                // The restaurantId is captured from the request, so a caller with several requests
                // in flight can match each result to its shop.
                callback.promotionsPPRetrieveDidSuccess(restaurantId, result)
            }

            override fun serviceDidFail(connectionError: ConnectionError) {
                callback.promotionsPPRetrieveDidFail(connectionError)
            }
        })

    /**
     * Only success carries the shop id, so a failure cannot be traced to its shop through this
     * callback.
     */
    interface PromotionsPPRetrieveCallback {
        fun promotionsPPRetrieveDidSuccess(restaurantId: Long, pizzaPizzaPromotionResult: PizzaPizzaPromotionResult)
        fun promotionsPPRetrieveDidFail(error: ConnectionError)
    }
}
