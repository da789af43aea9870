/*
 * Tip at order review: init takes the order id, and the amount may be null.
 */
package com.renretix.commons.flows.tips


interface TipReviewView {
    fun getTipAmount(): String?

    fun init(orderId: String)

    fun sendTip()

}
