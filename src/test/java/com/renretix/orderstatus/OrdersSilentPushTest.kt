/*
 * Connects the real silent-push manager to the order-status handler and counts in refreshes how
 * often the screen listener is called. Intents are pushed in through onSilentPushUpdater. The
 * positive test registers twice and sends two matching links, so a count of 2, not 4, shows that
 * the second registration adds no second delivery.
 */
package com.renretix.orderstatus

import android.content.Intent
import com.renretix.commons.orders.OrderStatusPushNotificationListener
import com.renretix.orderstatus.businesslogic.handlers.pushnotification.OrderStatusNotificationHandlerImpl
import com.renretix.orderstatus.businesslogic.handlers.pushnotification.SilentPushNotificationHandler
import com.renretix.notifications.businesslogic.push.SilentPushManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A silent push reaches the order screen's listener through the push fan-out only when its deep link
 * ends in orderStatus, and once however often the handler registers.
 */
@RunWith(RobolectricTestRunner::class)
class OrdersSilentPushTest {

    private var refreshes = 0
    private val manager = SilentPushManagerImpl()
    private val notificationHandler = OrderStatusNotificationHandlerImpl().apply {
        setPushNotificationListener(object : OrderStatusPushNotificationListener {
            override fun updateContentByPushNotificationArrived() {
                refreshes++
            }
        })
    }
    private val silentPushHandler = SilentPushNotificationHandler(notificationHandler, manager)

    /**
     * A null uri leaves the intent without a "uri" extra. That case is separate from the null
     * intent the second test sends directly.
     */
    private fun push(uri: String?) = manager.onSilentPushUpdater(Intent().apply { uri?.let { putExtra("uri", it) } })

    @Test
    fun orderStatusPushRefreshesTheScreenOnce() {
        silentPushHandler.registerSilentPush()
        silentPushHandler.registerSilentPush()

        // Both links end with orderStatus as the last path segment: one uses the custom scheme
        // with a query, the other https.
        push("renretix://app.example/orderStatus?orderId=12")
        push("https://www.app.example/orderStatus")

        assertEquals(2, refreshes)
    }

    @Test
    fun otherPushesDoNotRefresh() {
        silentPushHandler.registerSilentPush()

        // These are rejected: orderStatus as the host rather than the path, orderStatus followed
        // by another segment, an unrelated path, no uri extra, and no intent at all.
        push("renretix://orderStatus")
        push("renretix://app.example/orderStatus/12")
        push("renretix://wallet/home")
        push(null)
        manager.onSilentPushUpdater(null)

        assertEquals(0, refreshes)
    }
}
