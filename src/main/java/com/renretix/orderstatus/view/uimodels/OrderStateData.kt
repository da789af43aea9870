/*
 * Combines an OrderInfo with its OrderTimeLine; neither has a default.
 */
package com.renretix.orderstatus.view.uimodels

data class OrderStateData(
    val orderInfo: OrderInfo,
    val orderTimeLine: OrderTimeLine
)
