/*
 * Builds CheckOutValidatorImpl from its nine concrete validators over a real
 * CheckoutStateRepositoryImpl and a PaymentState, then moves one test through three states:
 * nothing filled, a cash amount below the cart total, and everything valid. A proxy of
 * CheckOutLauncherEvents records the name of each method the validator calls to hint the failure,
 * and the counters errorsAddressNotSubmitted and errorOnPayment are read after each failure. Koin
 * holds only paymentState, so the validators that take no PaymentState argument can still reach
 * the same instance.
 */
package com.renretix.presenters.checkout.validator

import com.renretix.country.CheckIsCountryEnableSMS
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.location.Address
import com.renretix.models.models.location.Country
import com.renretix.models.models.payment.DeliveryType
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.models.shopping.DeliveryDate
import com.renretix.models.models.shopping.Shop
import com.renretix.presenters.checkout.CheckOutLauncherEvents
import com.renretix.repository.CheckoutStateRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/**
 * The legacy checkout's validation before sending: the checks run in the screen's order, the first
 * one that fails is hinted (the address row, a cash amount too small), and address and payment
 * failures are counted.
 */
@RunWith(RobolectricTestRunner::class)
class CheckOutValidatorTest {

    private val paymentState = PaymentState()
    private val checkoutState = CheckoutStateRepositoryImpl()
    /**
     * Names of the hint methods called, accumulating across the whole test.
     */
    private val hints = mutableListOf<String>()
    /**
     * Records only the method name and ignores the arguments; returning null suits methods that
     * return Unit.
     */
    private val events = Proxy.newProxyInstance(
        CheckOutLauncherEvents::class.java.classLoader, arrayOf(CheckOutLauncherEvents::class.java)
    ) { _, method, _ -> hints += method.name; null } as CheckOutLauncherEvents
    /**
     * getSelectedCountry answers an empty Country; every other method answers null.
     */
    private val locationDataRepository = Proxy.newProxyInstance(
        LocationDataRepository::class.java.classLoader, arrayOf(LocationDataRepository::class.java)
    ) { _, method, _ -> if (method.name == "getSelectedCountry") Country() else null } as LocationDataRepository

    private lateinit var validator: CheckOutValidator

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        startKoinPeya {
            androidContext(app)
            // Only paymentState is registered, as the single shared instance that the test fills
            // in later.
            modules(module { single { paymentState } })
        }
        val session = Session()
        validator = CheckOutValidatorImpl(
            AddressValidator(checkoutState),
            DeliveryTypeAndPhoneValidator(checkoutState),
            DocumentValidator(session, checkoutState, locationDataRepository),
            EnoughCashValidator(app),
            PaymentMethodValidator(checkoutState),
            PhoneValidator(session, checkoutState, locationDataRepository, CheckIsCountryEnableSMS(locationDataRepository)),
            DeliveryTimeValidator(app, checkoutState),
            MandatoryPaymentAmountValidator(checkoutState),
            CVVValidator(paymentState)
        )
        // An empty shop with DELIVERY and no address, so the first validation stops at the address
        // check.
        checkoutState.selectedShop = Shop()
        checkoutState.selectedDeliveryType = DeliveryType.DELIVERY
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun theFirstFailingCheckIsHintedAndCounted() {
        // Fails with nothing selected; hintErrorToUser then calls onAddressTap only.
        assertFalse(validator.validateModel())
        validator.hintErrorToUser(events)
        assertEquals(listOf("onAddressTap"), hints)
        // One failed validation counts one missing address.
        assertEquals(1, validator.errorsAddressNotSubmitted)

        // With the address and phone filled in, the next failure expected is the payment.
        checkoutState.selectedAddress = Address()
        checkoutState.selectedPhoneNumber = "099123456"
        paymentState.cartTotal = 500.0
        // A cash amount of 499.99 against a 500.0 cart total falls 0.01 short, so validation fails
        // and onError is the hint.
        paymentState.selectedPaymentMethod = PaymentMethod().apply { name = "efectivo"; amount = 499.99 }
        assertFalse(validator.validateModel())
        validator.hintErrorToUser(events)
        // The list still holds the earlier onAddressTap, so only its newest entry is checked.
        assertEquals("onError", hints.last())
        assertEquals(1, validator.errorOnPayment)

        // The amount now equals the total, and a delivery time is set, so every check passes.
        paymentState.selectedPaymentMethod?.amount = 500.0
        checkoutState.selectedDeliveryTime = DeliveryDate("now", "2026-01-01")
        assertTrue(validator.validateModel())
    }
}
