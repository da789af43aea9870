/*
 * Opens PaymentMethodRequiredFieldActivity under Robolectric with a Koin graph that holds a shared
 * PaymentState and a checkout repository whose selected shop requires the payment amount. Each
 * test puts the selected method, and a card where needed, into the state before open(), then types
 * into the input and taps continue through enter. It then checks whether the screen finished and
 * what it wrote back.
 */
package com.renretix.paymentmethods.requiredfieldsscreen

import android.app.Activity
import android.app.Application
import android.widget.EditText
import com.renretix.R
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.models.shopping.Shop
import com.renretix.repository.CheckoutStateRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The required-field screen the payment methods open: a card's blank security code keeps the screen
 * (a filled one is PaymentScreensTest's, under the start); cash in a shop that requires it asks for the
 * amount paid with, which goes into the payment state and closes with RESULT_OK.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentMethodRequiredFieldTest {

    /**
     * Registered as the Koin single, so the screen writes into this very instance.
     */
    private val paymentState = PaymentState()
    /**
     * mandatoryPaymentAmount set to true is what makes the cash case ask for the amount paid with.
     */
    private val shop = Shop().apply { mandatoryPaymentAmount = true }

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single { paymentState }
                single<CheckoutStateRepository> { CheckoutStateRepositoryImpl().apply { selectedShop = shop } }
            })
        }
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * The screen's own getIntent builds the intent from a throwaway Activity; setup drives the
     * screen through create and resume so its views exist before enter is called.
     */
    private fun open(): Activity = Robolectric.buildActivity(
        PaymentMethodRequiredFieldActivity::class.java,
        PaymentMethodRequiredFieldActivity.getIntent(Robolectric.buildActivity(Activity::class.java).get())
    ).setup().get()

    /**
     * Sets the text first and then clicks, so the screen checks the value on continue.
     */
    private fun Activity.enter(text: String) {
        findViewById<EditText>(R.id.required_field_input).setText(text)
        findViewById<android.view.View>(R.id.required_field_continue).performClick()
    }

    @Test
    fun aBlankSecurityCodeKeepsTheScreen() {
        val card = CreditCard().apply { id = 4L }
        paymentState.selectedPaymentMethod = PaymentMethod().apply { id = 12L; isOnline = true }
        paymentState.selectedCreditCard = card
        val screen = open()

        // An empty code shows an error on the input, leaves the screen open and never writes to
        // the card's securityCode.
        screen.enter("")
        assertFalse(screen.isFinishing)
        assertNotNull(screen.findViewById<EditText>(R.id.required_field_input).error)
        assertNull(card.securityCode)
    }

    @Test
    fun cashInAShopThatRequiresItAsksForTheAmount() {
        val cash = PaymentMethod().apply { id = 1L; isOnline = false; descriptionES = "Efectivo" }
        paymentState.selectedPaymentMethod = cash
        val screen = open()

        // A blank amount is refused first; "500" is then stored as 500.0 on the selected method
        // and the screen returns RESULT_OK.
        screen.enter("")
        assertFalse(screen.isFinishing)

        screen.enter("500")
        assertEquals(500.0, cash.amount, 0.0)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
