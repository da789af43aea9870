/*
 * Gives named access to the cart pre-order texts stored as Android string resources, each getter
 * resolving one resource through the wrapped Context.
 */
package com.renretix.cart.service.implementation.session.utils

import android.content.Context
import com.renretix.cart.service.R

class ContextWrapper(private val context: Context) {
    /**
     * Every getter funnels through here, so each call reads the resource again and gets the text
     * for the context's current configuration.
     */
    private fun getResourceText(id: Int): String {
        return context.getString(id)
    }

    fun getTextCartPreOrderOpen(): String {
        return getResourceText(R.string.cart_preorder_open)
    }

    fun getTextCartPreOrderClosed(): String {
        return getResourceText(R.string.cart_preorder_closed)
    }

    fun getTextPreOrderHs(): String {
        return getResourceText(R.string.cart_preorder_hs)
    }

    fun getTextPickupSchedule(): String {
        return getResourceText(R.string.cart_preorder_pickup_schedule)
    }

    fun getTextScheduleStart(): String {
        return getResourceText(R.string.cart_preorder_delivery_schedule_start)
    }

    fun getTextAnd(): String {
        return getResourceText(R.string.cart_preorder_delivery_schedule_and)
    }

    fun getTextCart2PreOrderOpen(): String {
        return getResourceText(R.string.cart_occv2_preorder_open)
    }

    /**
     * This reads the same resource as getTextScheduleStart, so both getters return identical text.
     */
    fun getTextPreorderDeliveryScheduleStart(): String {
        return getResourceText(R.string.cart_preorder_delivery_schedule_start)
    }
}
