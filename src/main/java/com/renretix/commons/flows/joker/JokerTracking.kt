/*
 * Sends the joker's tracking events, with one method for each event.
 */
package com.renretix.commons.flows.joker


interface JokerTracking {
    /**
     * fromBack defaults to false.
     */
    fun sendAbandonCompleted(fromBack: Boolean = false)

    fun sendAbandonStarted()

    fun sendCheckOutLoaded(shopId: Long?)

    fun sendListLoaded()

    fun sendOrderComplete(orderId: Long)

    fun sendShopClicked()

    fun sendShopLoaded()

    fun sendTierReached()

    fun sendTimeout()

}
