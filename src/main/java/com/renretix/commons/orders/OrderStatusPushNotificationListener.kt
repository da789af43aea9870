/*
 * Declares one callback whose body is empty by default, so implementers override it only when they
 * need it.
 */
package com.renretix.commons.orders

interface OrderStatusPushNotificationListener {
    fun updateContentByPushNotificationArrived() {}
}
