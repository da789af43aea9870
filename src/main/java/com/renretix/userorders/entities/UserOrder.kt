package com.renretix.userorders.entities

import com.renretix.models.models.shopping.OrdersListData

/**
 * One row of the orders list: a past order ("order_list") or another kind of entry shown among them.
 */
data class UserOrder(val type: String, val order: OrdersListData)
