/*
 * Checks CheckoutValidator, which combines an address validator and a cash-amount validator over
 * one CheckoutStateRepositoryImpl and a PaymentState reached through a proxy repository.
 * validateModel reports whether the order can be sent and updates the validator's error counters.
 * hintErrorToUser then calls one DetailRowActions method for the row to fix, and the test records
 * that call by name. JUnit creates a new test instance for each test, so the state and the
 * counters start fresh every time.
 */
package com.renretix.checkout.businesslogic.handlers.validators

import com.renretix.checkout.businesslogic.handlers.DetailRowActions
import com.renretix.models.models.location.Address
import com.renretix.models.models.payment.DeliveryType
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.models.shopping.DeliveryDate
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.repository.CheckoutStateRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * The checks before an order is sent: the first missing row is hinted, each kind of error is
 * counted, and a cash payment must cover the total.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutValidatorTest {

    private val paymentState = PaymentState()
    private val paymentStateRepository = Proxy.newProxyInstance(
        PaymentStateRepository::class.java.classLoader, arrayOf(PaymentStateRepository::class.java)
    ) { _, method, _ -> if (method.name == "getPaymentState") paymentState else null } as PaymentStateRepository
    private val checkoutState = CheckoutStateRepositoryImpl()
    private val validator = CheckoutValidator(
        AddressFieldValidator(checkoutState),
        CashAmountFieldValidator(checkoutState, paymentStateRepository),
        checkoutState,
        paymentStateRepository
    )
    /**
     * Names of the DetailRowActions methods that hintErrorToUser calls, in call order.
     */
    private val hinted = mutableListOf<String>()
    private val rows = Proxy.newProxyInstance(
        DetailRowActions::class.java.classLoader, arrayOf(DetailRowActions::class.java)
    ) { _, method, _ -> hinted += method.name; null } as DetailRowActions

    @Test
    fun theFirstMissingRowIsHintedAndEachErrorCounted() {
        // Delivery with no address, no delivery time and no payment method: three faults at once.
        checkoutState.selectedDeliveryType = DeliveryType.DELIVERY

        assertFalse(validator.validateModel())
        // Only one row is hinted, the address, even though three errors are counted below.
        validator.hintErrorToUser(rows)
        assertEquals(listOf("onUserAddressClicked"), hinted)
        assertEquals(1, validator.errorsAddressNotSubmitted)
        assertEquals(1, validator.errorNoScheduleSelected)
        assertEquals(1, validator.errorOnPayment)

        checkoutState.selectedAddress = Address()
        // An empty Address is enough to pass the address check; the delivery time is now the
        // missing piece, so that row is hinted next.
        paymentState.selectedPaymentMethod = PaymentMethod().apply { name = "efectivo"; amount = 0.0 }
        assertFalse(validator.validateModel())
        validator.hintErrorToUser(rows)
        assertEquals("onDeliveryTimeClicked", hinted.last())
        assertEquals(1, validator.errorsToDiscountForTracking)

        // Once a delivery time is set, the cash amount of 0.0 set above no longer stops
        // validation.
        checkoutState.selectedDeliveryTime = DeliveryDate("now", "2026-01-01")
        assertTrue(validator.validateModel())
    }

    @Test
    fun aCashPaymentMustCoverTheTotal() {
        // Pick-up with the phone and the time set, so the cash amount is the only fault left.
        checkoutState.selectedDeliveryType = DeliveryType.PICK_UP
        checkoutState.selectedPhoneNumber = "099123456"
        checkoutState.selectedDeliveryTime = DeliveryDate("now", "2026-01-01")
        paymentState.cartTotal = 500.0
        // One cent short of the 500.0 total must fail and count one errorOnDeliveryPaymentMethod.
        paymentState.selectedPaymentMethod = PaymentMethod().apply { name = "efectivo"; amount = 499.99 }

        assertFalse(validator.validateModel())
        assertEquals(1, validator.errorOnDeliveryPaymentMethod)

        // An amount exactly equal to the total is enough to pass.
        paymentState.selectedPaymentMethod?.amount = 500.0
        assertTrue(validator.validateModel())
    }
}
