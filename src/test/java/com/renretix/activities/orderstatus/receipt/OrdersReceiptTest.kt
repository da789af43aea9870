package com.renretix.activities.orderstatus.receipt

import android.widget.LinearLayout
import android.widget.TextView
import com.renretix.R
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.orderstatus.OrdersAppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An order's receipt under the app's start, opened as my orders and the order status screen open it: the screen asks
 * the order service for the order's detail in the user's country and shows its products, its totals lines and how it
 * was paid.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class OrdersReceiptTest {

    private lateinit var start: OrdersAppStart

    @After
    fun tearDown() = start.backend.uninstall()

    @Test
    fun theReceiptShowsTheOrdersProductsTotalsAndPayment() {
        start = OrdersAppStart("orders/inProcess/detail/42" to """{"orderId":42,"total":13.5,"paymentMethod":"Cash","address":"Main St 123",
            "details":[{"name":"Muzzarella","quantity":2,"total":12}],
            "totalDetails":[{"description":"Subtotal","amount":12,"type":0},{"description":"Shipping","amount":1.5,"type":3},{"description":"Total","amount":13.5,"type":2}]}""")
        start.get<NavigationCommandI>().gotoOrderStatusReceipt(start.home, 42L, "PENDING", "Pizza Uno", "RESTAURANT", "2020-05-01")
        val screen = Robolectric.buildActivity(OrderStatusReceiptActivity::class.java, shadowOf(start.home).nextStartedActivity).setup().get()
        // asked once the flags have answered, off the main thread
        LocalBackend.waitFor { screen.findViewById<TextView>(R.id.receipt_payment_method).text.isNotEmpty() }

        assertTrue(start.backend.requests.any { it.url.encodedPath.endsWith("orders/inProcess/detail/42") && it.url.queryParameter("countryId") == "1" })
        val product = screen.findViewById<LinearLayout>(R.id.receipt_items).getChildAt(0)
        assertEquals("2 x Muzzarella", product.findViewById<TextView>(R.id.receipt_product_name).text.toString())
        val tickets = screen.findViewById<LinearLayout>(R.id.receipt_tickets)
        val lines = (0 until tickets.childCount).map { tickets.getChildAt(it).findViewById<TextView>(R.id.txtReceiptTicketName).text.toString() }
        assertEquals(listOf("Subtotal", "Shipping", "Total"), lines)
        assertEquals("Paid with Cash", screen.findViewById<TextView>(R.id.receipt_payment_method).text.toString())
        assertEquals("Main St 123", screen.findViewById<TextView>(R.id.receipt_address).text.toString())
    }
}
