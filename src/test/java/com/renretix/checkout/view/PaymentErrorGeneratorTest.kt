/*
 * Builds a PaymentErrorGenerator over real checkout-state and vertical-text repositories and a
 * callback that logs every call as a string, in the order made. Each test sets the state the
 * generator reads, asks it for the error's config, executes the config's actions, and then
 * compares the texts and the log. JUnit makes a new instance for each test, so the log and the
 * repositories start empty in each one.
 */
package com.renretix.checkout.view

import com.renretix.checkout.businesslogic.entities.ErrorResult
import com.renretix.checkout.businesslogic.handlers.PaymentOnlineErrorCallback
import com.renretix.checkout.view.customviews.PaymentErrorGenerator
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.shopping.Shop
import com.renretix.repository.CheckoutStateRepositoryImpl
import com.renretix.servicecore.repositories.VerticalTextRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The modal of a rejected online payment: its buttons by the rejection's category, each tracking
 * its text before it navigates.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentErrorGeneratorTest {

    private val calls = mutableListOf<String>()
    /**
     * Entries read "track:<text>" for tracking and "paymentMethods:<argument>" for the
     * payment-method navigation, so one list shows both what was tracked and where it went.
     */
    private val callback = object : PaymentOnlineErrorCallback {
        override fun navigateToEditCreditCardInfo() { calls += "editCard" }
        override fun navigateToVerticalStore() { calls += "verticalStore" }
        override fun navigateToPaymentMethods(paymentMethod: String) { calls += "paymentMethods:$paymentMethod" }
        override fun trackErrorActionExecuted(errorResult: ErrorResult, actionText: String) { calls += "track:$actionText" }
    }
    private val checkoutState = CheckoutStateRepositoryImpl()
    private val verticals = VerticalTextRepository()
    private val generator = PaymentErrorGenerator(RuntimeEnvironment.getApplication(), verticals, checkoutState)

    /**
     * message stays "HIGH_RISK" in every case, so only errorCategory tells the cases apart.
     */
    private fun error(category: String) = ErrorResult().apply {
        message = "HIGH_RISK"
        errorCategory = category
        errorDetail = "Rejected by the bank"
    }

    @Test
    fun highRiskAtAShopWithoutCashOffersAnotherMethodAndTheVerticalsCashShops() {
        // An empty payment-method list means the shop takes no cash, which is the case that adds
        // the cash-shops button.
        checkoutState.selectedShop = Shop().apply { setBusinessType("RESTAURANT"); setPaymentMethods(ArrayList()) }
        // The plural of the vertical for the shop's business type fills the secondary text:
        // "restaurants" gives "See restaurants that take cash".
        verticals.updateVerticals(listOf(Vertical().apply { businessType = "RESTAURANT"; plural = "restaurants" }))

        val config = generator.createErrorData(error("HIGH_RISK"), callback)

        assertEquals("The card was rejected for security reasons", config.title)
        assertEquals("Rejected by the bank", config.description)
        assertEquals("See restaurants that take cash", config.secondaryCta)
        config.primaryAction.execute()
        config.secondaryAction!!.execute()
        // Each action's tracking entry comes right before its navigation entry, in the order the
        // actions ran.
        assertEquals(
            listOf(
                "track:Use another payment method", "paymentMethods:HIGH_RISK",
                "track:See restaurants that take cash", "verticalStore",
            ),
            calls,
        )
    }

    @Test
    fun insufficientFundsOnlyOffersAnotherMethodAndOtherRejectionsCheckTheCardFirst() {
        val funds = generator.createErrorData(error("INSUFFICIENT_FUNDS"), callback)
        assertEquals("Use another payment method", funds.primaryCta)
        // No selected shop is set in this test, and insufficient funds gets no secondary action at
        // all.
        assertNull(funds.secondaryAction)

        // Only this primary action runs, and none of the funds actions ran, so the log holds just
        // these two entries.
        val other = generator.createErrorData(error("LOW_RISK"), callback)
        other.primaryAction.execute()
        assertEquals(listOf("track:Check the card's details", "editCard"), calls)
    }
}
