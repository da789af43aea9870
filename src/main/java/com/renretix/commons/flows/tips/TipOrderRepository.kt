/*
 * Suspend calls to read an order's tip state and to send a tip.
 */
package com.renretix.commons.flows.tips

interface TipOrderRepository {

    suspend fun orderHasTip(orderId: Long): Boolean

    suspend fun getOrderTipAmount(orderId: Long): Double

    suspend fun getOrderTipLabel(orderId: Long): String

    /**
     * Here the order id is a String and the amount an Int.
     */
    suspend fun sendOrderTip(
        configId: String,
        amount: Int,
        orderId: String,
        userId: Long,
    )
}
