package com.renretix.shoplist.cells.shopcategory.grocerieslist.model

import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.shopping.Shop
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The payment line of a groceries shop card, as the card reads it from the shop: a cash label
 * for a cash-only shop, at most three icons and a "+N" counter, or the delivery time when the
 * list doesn't show payment methods.
 */
class ShopCardPaymentLineTest {

    private fun method(name: String, online: Boolean) = PaymentMethod().apply {
        this.name = name
        descriptionES = name
        isOnline = online
    }

    private fun shop(vararg methods: PaymentMethod) = Shop().apply {
        id = 7L
        name = "Market"
        logo = "market.png"
        deliveryTime = "Entre 30 y 45'"
        setBusinessType("GROCERIES")
        paymentMethods = arrayListOf(*methods)
    }

    @Test
    fun theCardShowsCashIconsWithACounterOrTheDeliveryTime() {
        val cashOnly = shop(method("Efectivo", false)).asUiModel().apply { enablePaymentMethod = true }
        assertEquals(PaymentMethodInfoType.CASH, cashOnly.paymentInfo.type)

        val many = shop(
            method("Visa", true), method("Amex", true), method("Efectivo", false),
            method("Ticket", false), method("Sodexo", false)
        ).asUiModel().apply { enablePaymentMethod = true }.paymentInfo
        assertEquals(PaymentMethodInfoType.ICONS, many.type)
        assertEquals(listOf(false, false, false, true), many.icons.map { it.onlyText })
        assertEquals("+2", many.icons.last().text)
        // The online methods come first.
        assertEquals("pay-visa.png", many.icons.first().image)

        val hidden = shop(method("Visa", true)).asUiModel().paymentInfo
        assertEquals(PaymentMethodInfoType.DELIVERY, hidden.type)
        assertEquals("Entre 30 y 45'", hidden.textInfo)
    }
}
