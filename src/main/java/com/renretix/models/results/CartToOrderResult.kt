package com.renretix.models.results

import java.io.Serializable

/**
 * The order a cart became: its id, and whether it is the user's first order.
 */
data class CartToOrderResult(
    val id: Long = 0,
    val data: Data = Data()
) : Serializable {

    data class Data(val isFirst: Boolean = false) : Serializable
}
