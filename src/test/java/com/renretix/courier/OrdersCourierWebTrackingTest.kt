/*
 * Feeds MWebTrackingHandler the JSON strings the courier web form sends and checks the map of app
 * event fields it returns. A transaction event turns its actionField and products into flat
 * purchase fields and an item list. A checkout-loaded event keeps its step. In both cases the
 * userId in the input is absent from the output.
 */
package com.renretix.courier

import com.renretix.courier.businesslogic.tracking.MWebTrackingHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The courier web form's tracking events become app events: a transaction becomes an ecommerce
 * purchase with its amounts and items, a loaded checkout becomes BEGIN_CHECKOUT, and the user id is
 * never passed on.
 */
@RunWith(RobolectricTestRunner::class)
class OrdersCourierWebTrackingTest {

    private val handler = MWebTrackingHandler()

    @Test
    fun transactionBecomesEcommercePurchaseWithItems() {
        val event = handler.getTrackingDataMap(
            """{"event":"transaction","userId":"77","shopId":"12",
               "ecommerce":{"currencyCode":"UYU","purchase":{
                 "actionField":{"id":"9001","revenue":350.5,"tax":10.0,"shipping":45.0,"coupon":"ENVIO"},
                 "products":[{"id":"5","name":"Package","category":"courier","brand":"box","price":300.0,"quantity":1}]}}}"""
        )

        // Worked through: actionField.id "9001" becomes transaction_id, revenue 350.5 becomes
        // value, shipping and coupon keep their names, and shopId passes through at the top level.
        assertEquals("ecommerce_purchase", event["event"])
        assertEquals("9001", event["transaction_id"])
        assertEquals(350.5, event["value"])
        assertEquals(45.0, event["shipping"])
        assertEquals("ENVIO", event["coupon"])
        assertEquals("12", event["shopId"])
        assertFalse(event.containsKey("userId"))
        @Suppress("UNCHECKED_CAST")
        val item = (event["items"] as List<Map<String, Any?>>).single()
        // The single product becomes one map with item_-prefixed keys: id goes to item_id and name
        // to item_name.
        assertEquals("5", item["item_id"])
        assertEquals("Package", item["item_name"])
        // The currency comes from ecommerce.currencyCode and is copied into each item.
        assertEquals("UYU", item["currency"])
        assertEquals(1, item["quantity"])
        // The product has no variant, so item_variant carries "(not set)".
        assertEquals("(not set)", item["item_variant"])
    }

    @Test
    fun checkoutLoadedBecomesBeginCheckout() {
        val event = handler.getTrackingDataMap("""{"event":"checkout.loaded","userId":"77","step":"2"}""")

        assertEquals("BEGIN_CHECKOUT", event["event"])
        // The step is kept as the string it came in as.
        assertEquals("2", event["step"])
        assertFalse(event.containsKey("userId"))
    }
}
