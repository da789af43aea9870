/*
 * Builds a Koin graph in which reflective proxies stand in for app services, starts PaymentDI on
 * top of it, seeds payment data items, and then drives the repositories fetched from
 * PeyaGlobalContext. setUp and tearDown both stop PeyaGlobalContext and Koin, so each test starts
 * from a fresh graph. storedIncludePaymentMethods is the only state shared between the test and
 * the graph: the preferences proxy reads it and writes it. Both schedulers are trampolines, so
 * work scheduled on them runs on the calling thread, and the assertions check the callbacks right
 * after each getToken call.
 */
package com.renretix.payment

import com.renretix.baseui.deprecated.interfaces.ContextWrapperI
import com.renretix.baseui.deprecated.interfaces.FabricLogHelperI
import com.renretix.baseui.deprecated.interfaces.LocalUtilsI
import com.renretix.baseui.di.ViewModelFactoryInjector
import com.renretix.commons.properties.AppProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentDataItem
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.WebpayData
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.payments.repositories.OnlinePaymentTokenCallback
import com.renretix.models.payments.repositories.OnlinePaymentTokenRepository
import com.renretix.models.payments.repositories.PaymentDataRepository
import com.renretix.models.payments.repositories.PaymentMethodsRepository
import com.renretix.models.utils.preferences.PreferencesRepository
import com.renretix.payment.di.PaymentDI
import com.renretix.repository.CheckoutStateRepositoryImpl
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.servicecore.internal.scheduler.TaskSchedulerImpl
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import java.util.Calendar

/**
 * Card tokenization through PaymentDI's graph: the payment method's provider picks Spreedly or Decidir, the
 * country picks the Spreedly merchant, and the answers reach the checkout's callback.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentDITest {

    /**
     * Holds the preferences value for one test. JUnit creates a new instance for each test, so it
     * starts as null every time.
     */
    private var storedIncludePaymentMethods: String? = null

    /**
     * Wraps an interface T in a java.lang.reflect.Proxy that sends every call, including toString
     * and hashCode, to answer with the method name and arguments. For methods with no parameters
     * the arguments are null. Answering null for a primitive return type throws
     * NullPointerException, so boolean methods that get called need an explicit answer.
     */
    private inline fun <reified T> answering(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    /**
     * The inject method does nothing, so view models only get what NewInstanceFactory's
     * no-argument construction gives them.
     */
    class Factory : androidx.lifecycle.ViewModelProvider.NewInstanceFactory(), ViewModelFactoryInjector {
        override fun inject(viewModel: androidx.lifecycle.ViewModel?) {}
    }

    /**
     * Records each success as a token and fingerprint pair and each error by its message, in
     * arrival order. All other callbacks are ignored.
     */
    private class Answers : OnlinePaymentTokenCallback {
        val tokens = mutableListOf<Pair<String?, String?>>()
        val errors = mutableListOf<String>()
        override fun onError(message: String) { errors += message }
        override fun onRavelinSuccess(deviceId: String) = Unit
        override fun onResumeWebPayFlow(webPayToken: String) = Unit
        override fun onSuccess(token: String?, fingerprint: String?) { tokens += token to fingerprint }
        override fun onWebPayUrlError() = Unit
        override fun onWebPayUrlSuccess(webpayData: WebpayData) = Unit
    }

    @Before
    fun setUp() {
        // Clears any graph left over, so startKoinPeya does not find one already running.
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        startKoinPeya {
            androidContext(app)
            modules(module {
                single { Session() }
                single { CurrentState() }
                single<CheckoutStateRepository> { CheckoutStateRepositoryImpl() }
                // The country code "uy" pairs with the "spreedly_uy" item seeded below.
                single<LocationDataRepository> { answering { name, _ -> if (name == "getCountryCode") "uy" else null } }
                single<AppProperties> { answering { name, _ -> if (name == "isDemoFlavor") true else null } }
                // The getter returns the field. The setter stores its first argument and returns
                // null, which suits a method with no result.
                single<PreferencesRepository> {
                    answering { name, args ->
                        when (name) {
                            "findIncludePaymentMethods" -> storedIncludePaymentMethods
                            "setIncludePaymentMethods" -> { storedIncludePaymentMethods = args!![0] as String?; null }
                            else -> null
                        }
                    }
                }
                // Every call on this client throws, so these tests pass only while tokenization
                // and provider listing never use it.
                single<ApiClient> { answering { _, _ -> error("no payments service is called here") } }
                single<TaskScheduler> { TaskSchedulerImpl() }
                single<ViewModelFactoryInjector> { Factory() }
                single<ContextWrapperI> { answering { name, _ -> if (name == "isAppboyEnabled") false else null } }
                single<FabricLogHelperI> { answering { _, _ -> null } }
                single<LocalUtilsI> { answering { _, _ -> null } }
                single<ErrorHandler> { answering { _, _ -> null } }
                // Both named schedulers run work right away on the current thread.
                single<Scheduler>(named("ioScheduler")) { Schedulers.trampoline() }
                single<Scheduler>(named("threadScheduler")) { Schedulers.trampoline() }
            })
        }
        PaymentDI.init(app)
        // Seeds three items in insertion order. The Spreedly and decision_manager items are
        // enabled and oca is disabled, which is why oca is missing from the provider list checked
        // in the last test.
        PeyaGlobalContext.get().koin.get<PaymentDataRepository>().setPaymentDataItems(
            mapOf(
                "spreedly_uy" to PaymentDataItem("spreedly_uy", true, "uy-environment"),
                "decision_manager" to PaymentDataItem("decision_manager", true, "org-1"),
                "oca" to PaymentDataItem("oca", false, "")
            )
        )
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * Every method built here is online; only the provider name changes between tests.
     */
    private fun method(provider: String) = PaymentMethod().apply { isOnline = true; paymentProvider = provider }

    /**
     * The default year is two years ahead, so the card is never expired whenever the test runs.
     * The refusal test passes 2001 to force an expired card.
     */
    private fun card(year: Int = Calendar.getInstance().get(Calendar.YEAR) + 2) = CreditCard().apply {
        cardNumber = "4111 1111 1111 1111"
        holderName = "Ana Perez"
        expirationMonth = "06"
        expirationYear = year.toString()
        securityCode = "123"
    }

    @Test
    fun spreedlyCardIsKeptWithTheCountrysMerchantAndSentWithTheDeviceProfile() {
        val repository = PeyaGlobalContext.get().koin.get<OnlinePaymentTokenRepository>()
        val answers = Answers()

        repository.getToken(method("SPREEDLY"), card(), answers, true)
        // single() fails unless exactly one success was recorded.
        val (token, fingerprint) = answers.tokens.single()
        assertTrue(token!!.isNotEmpty())
        assertTrue(fingerprint!!.isNotEmpty())

        // A saved card (its provider id is Spreedly's token) is recached under the same token.
        repository.getToken(method("SPREEDLY"), card().apply { providerCardId = token }, answers, true)
        // The second success is appended at index 1. Its token matches the first one, but the
        // assertion on the next line expects a new fingerprint.
        assertEquals(token, answers.tokens[1].first)
        assertNotEquals(fingerprint, answers.tokens[1].second)
    }

    @Test
    fun refusedCardsReachTheCallbackAsErrors() {
        val repository = PeyaGlobalContext.get().koin.get<OnlinePaymentTokenRepository>()
        val answers = Answers()

        // Expected errors follow call order: the expired Decidir card yields "tokenize error", and
        // the one-digit security code yields Spreedly's verification message. Neither call may
        // produce a token.
        repository.getToken(method("DECIDIR"), card(year = 2001), answers, false)
        repository.getToken(method("SPREEDLY"), card().apply { securityCode = "1" }, answers, false)

        assertEquals(listOf("tokenize error", "Verification value is invalid"), answers.errors)
        assertTrue(answers.tokens.isEmpty())
    }

    @Test
    fun decidirCardGetsAToken() {
        val answers = Answers()
        PeyaGlobalContext.get().koin.get<OnlinePaymentTokenRepository>().getToken(method("DECIDIR"), card(), answers, false)
        // Decidir successes carry no fingerprint, only a token.
        assertEquals(null, answers.tokens.single().second)
    }

    @Test
    fun shopsAreAskedForTheEnabledProvidersAndTheAnswerIsKeptForTheNextStart() {
        val repository = PeyaGlobalContext.get().koin.get<PaymentMethodsRepository>()
        // Reading the property yields the enabled item keys joined by commas in the seeded order.
        // The following assertion checks that the same string was also written through the
        // preferences proxy.
        assertEquals("spreedly_uy,decision_manager", repository.includePaymentMethods)
        assertEquals("spreedly_uy,decision_manager", storedIncludePaymentMethods)
    }
}
