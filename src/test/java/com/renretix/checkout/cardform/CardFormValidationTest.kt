/*
 * Checks CardFormValidationViewModel field by field and as a whole card. setUp starts Koin with
 * proxies for the repositories and UI services the payment UI needs. The PaymentStateRepository
 * proxy hands out this test's PaymentState, the location proxy reports the mutable country, and
 * PaymentUIDI is then initialised. Each validate call posts a CardFormEvent to validationEvent,
 * and last() drains the main looper and takes that event once, so every check must read the event
 * right after the call that caused it.
 */
package com.renretix.checkout.cardform

import android.os.Looper
import com.google.gson.Gson
import com.renretix.checkout.cardform.viewmodel.CardFormEvent
import com.renretix.checkout.cardform.viewmodel.CardFormValidationViewModel
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.cart.CartRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.PaymentMethodOption
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.payments.repositories.PaymentMethodsRepository
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.paymentui.di.koin.PaymentUIDI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.Calendar

/**
 * A new card typed into the checkout's card form: each field is checked as it is left, and the
 * whole card, once valid, becomes the payment state's card and method that the checkout pays with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CardFormValidationTest {

    private val paymentState = PaymentState()
    /**
     * Read on each getCountryCode call: ar by default, cl in the RUT test.
     */
    private var country = "ar"

    /**
     * Builds a proxy of interface T whose every method returns answer(method name); arguments are
     * ignored, and a null answer to a method with a primitive return type would throw.
     */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        startKoinPeya {
            androidContext(app)
            modules(module {
                single(named("deeplinkHandlers")) { mutableListOf<Any>() }
                single { com.renretix.models.models.Session() }
                single<com.renretix.servicecore.internal.scheduler.TaskScheduler> { com.renretix.servicecore.internal.scheduler.TaskSchedulerImpl() }
                single { answering<com.renretix.baseui.deprecated.interfaces.ErrorManagerI> { null } }
                single { answering<com.renretix.baseui.deprecated.navigation.NavigationCommandI> { null } }
                single { answering<PaymentMethodsRepository> { null } }
                single { answering<CartRepository> { null } }
                single { answering<LocationDataRepository> { if (it == "getCountryCode") country else null } }
                single { answering<PaymentStateRepository> { if (it == "getPaymentState") paymentState else null } }
            })
        }
        // Runs after the module above is registered, with the same application.
        PaymentUIDI.init(app)
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * Parses a PaymentMethod from JSON: id 12, online, the given provider and a single option
     * whose name and type are both the brand.
     */
    private fun method(provider: String, brand: String = "VISA") = Gson().fromJson(
        """{"id":12,"online":true,"paymentProvider":"$provider","options":[{"name":"$brand","type":"$brand"}]}""",
        PaymentMethod::class.java
    )

    private fun card(month: String, year: String) = CreditCard().apply {
        cardNumber = "4111111111111111"
        cardTypeLocal = "VISA"
        holderName = "Ana Perez"
        securityCode = "123"
        expirationMonth = month
        expirationYear = year
        // expiration takes the MM/YY form: the month, a slash and the last two digits of the
        // four-digit year.
        expiration = "$month/${year.takeLast(2)}"
    }

    /**
     * Idles the main looper so posted LiveData values arrive, then takes the content once; reading
     * the same event a second time, or having no event, makes !! throw.
     */
    private fun CardFormValidationViewModel.last(): CardFormEvent {
        shadowOf(Looper.getMainLooper()).idle()
        return validationEvent.value!!.contentIfNotHandled!!
    }

    @Test
    fun aValidNewCardBecomesTheCardTheCheckoutPaysWith() {
        val viewModel = CardFormValidationViewModel()
        val visa = method("spreedly")
        // Month 12 of next year is always in the future, whatever today's date is.
        val nextYear = (Calendar.getInstance().get(Calendar.YEAR) + 1).toString()
        val newCard = card("12", nextYear)

        viewModel.validateCardNumber(newCard, visa, luhnEnabled = true)
        assertTrue(viewModel.last() is CardFormEvent.CardFormNumberIsValid)
        viewModel.validateCardExpirationDate(newCard)
        assertTrue(viewModel.last() is CardFormEvent.CardFormExpirationIsValid)
        viewModel.validateSecurityCode(newCard)
        assertTrue(viewModel.last() is CardFormEvent.CardFormSecurityIsValid)
        viewModel.validateHolderName(newCard)
        assertTrue(viewModel.last() is CardFormEvent.CardFormHolderNameIsValid)

        // The view model stores the card only after the whole card validates: the same card and
        // method objects, not copies, end up in the payment state, and the card is linked to the
        // method.
        viewModel.validateCard(newCard, null, visa)
        assertTrue(viewModel.last() is CardFormEvent.CardFormIsValidated)
        assertSame(newCard, paymentState.selectedCreditCard)
        assertSame(visa, paymentState.selectedPaymentMethod)
        assertSame(visa, newCard.paymentMethod)
    }

    @Test
    fun badFieldsAreToldApartAndKeepTheCardOut() {
        val viewModel = CardFormValidationViewModel()
        val visa = method("spreedly")
        // January of last year is always in the past, so the date must be rejected.
        val expired = card("01", (Calendar.getInstance().get(Calendar.YEAR) - 1).toString())

        viewModel.validateCardExpirationDate(expired, shouldTrack = true)
        val event = viewModel.last()
        assertTrue(event is CardFormEvent.InvalidDateDetected && event.shouldTrack)

        // Changing the last digit to 2 breaks the Luhn check digit; with luhnEnabled, the view
        // model reports this as CardTypeNotSupported.
        viewModel.validateCardNumber(expired.apply { cardNumber = "4111111111111112" }, visa, luhnEnabled = true)
        assertTrue(viewModel.last() is CardFormEvent.CardTypeNotSupported)

        // The whole-card check fails for the expired card that fails Luhn, so nothing is stored in
        // the payment state.
        viewModel.validateCard(expired, null, visa)
        assertEquals(null, paymentState.selectedCreditCard)
    }

    @Test
    fun anArgentineNevadaCardIsNotLuhnChecked() {
        // 5043630000000000 fails Luhn: doubling every second digit from the right gives 1 + 8 + 3,
        // and adding the undoubled 3 + 3 makes 18, not a multiple of 10. Yet with country ar, a
        // NEVADA card is still accepted.
        val nevada = CreditCard().apply { cardNumber = "5043630000000000"; cardTypeLocal = "NEVADA" }
        val viewModel = CardFormValidationViewModel()
        viewModel.validateCardNumber(nevada, method("spreedly", "NEVADA"), luhnEnabled = true)
        assertTrue(viewModel.last() is CardFormEvent.CardFormNumberIsValid)
    }

    @Test
    fun chileanSpreedlyCardsNeedAValidRut() {
        // Set before any check, since the location proxy reads it whenever it is called.
        country = "cl"
        val viewModel = CardFormValidationViewModel()
        val spreedly = method("spreedly")

        // An empty document gives EmptyFieldDetected, naming rut.field as the field.
        viewModel.validateDocument("", spreedly, true)
        assertEquals("rut.field", (viewModel.last() as CardFormEvent.EmptyFieldDetected).field)
        // Under the usual modulo-11 RUT check, the digits 12345678 weighted 2 to 7 from the right
        // sum to 138, and 11 - 138 mod 11 = 5, so check digit 9 is invalid and 5 is valid.
        viewModel.validateDocument("12.345.678-9", spreedly)
        assertTrue(viewModel.last() is CardFormEvent.InvalidDocumentDetected)
        viewModel.validateDocument("12.345.678-5", spreedly)
        assertTrue(viewModel.last() is CardFormEvent.CardFormDocumentIsValid)
    }
}
