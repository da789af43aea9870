package com.renretix.models.models.shopping

import java.io.Serializable

/**
 * One of the user's past orders as the orders list shows it, kept in the session.
 */
class OrdersListData : Serializable
