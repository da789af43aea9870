/*
 * Loads the joker offers and answers questions about their tiers and countdown.
 */
package com.renretix.commons.flows.joker

import com.renretix.models.models.joker.JokerOffersRequest

interface JokerHelper {
    /**
     * The result arrives through JokerHelperCallback.onOffersLoaded.
     */
    fun loadOffers(callback: JokerHelper.JokerHelperCallback, request: JokerOffersRequest)

    /**
     * Maps an order total to a tier number.
     */
    fun getTierNumber(amountTotal: Double): Int

    /**
     * isClose defaults to false.
     */
    fun cancelJokerCountDown(isClose: Boolean = false)

    fun clearData()

    fun existNextTier(): Boolean

    fun getAddMoreJokerText(): String

    interface JokerHelperCallback {
        fun onOffersLoaded(success: Boolean)
    }
}
