/*
 * Builds CourierWebFormNavigationImpl over the application context and an OrderStatusFlows object
 * that records each gotoOrderStatus call as a pair of order id and origin. A finish action set
 * before the call flips a flag. One call to goToOrderStatus therefore shows both the opened order
 * and the closing of the form.
 */
package com.renretix.courier

import android.content.Context
import android.content.Intent
import com.renretix.commons.flows.orderstatus.OrderStatusFlows
import com.renretix.courier.businesslogic.handlers.webnavigation.CourierWebFormNavigationImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The courier web form's "go to order status" opens that order's status as a confirmation and then
 * closes the form.
 */
@RunWith(RobolectricTestRunner::class)
class OrdersCourierWebFormNavigationTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun goToOrderStatusOpensTheOrderThenClosesTheForm() {
        val opened = mutableListOf<Pair<Long, String>>()
        val flows = object : OrderStatusFlows {
            // Only gotoOrderStatus records anything; the intent getter returns an empty Intent and
            // the map navigation does nothing.
            override fun getOrderStatusIntent(context: Context, orderId: Long, origin: String) = Intent()
            override fun gotoOrderStatus(context: Context, orderId: Long, origin: String) {
                opened.add(orderId to origin)
            }
            override fun gotoOrderTrackingMap(context: Context, orderId: Long, vendorName: String) {}
        }
        val navigation = CourierWebFormNavigationImpl(context, flows)
        var closed = false
        // The action is set before goToOrderStatus, since the navigation closes the form through
        // it.
        navigation.setFinishFormAction { closed = true }

        navigation.goToOrderStatus(4321L)

        // The order id passes through unchanged, with "order_confirmation" as its origin.
        assertEquals(listOf(4321L to "order_confirmation"), opened)
        assertTrue(closed)
    }
}
