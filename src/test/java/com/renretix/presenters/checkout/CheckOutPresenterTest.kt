/*
 * Drives CheckOutPresenter against a real CheckoutStateRepositoryImpl and one shared PaymentState,
 * with every other interface collaborator answered by a reflective proxy, and records each call
 * the presenter makes on its view. setUp rebuilds the Koin graph first, so
 * PaymentMethodsCCDataHelper and PaymentStateRepository resolve around the same checkoutState and
 * paymentState the tests change. It then builds the presenter, starts it with the recording view
 * and clears the log. Each test compares the whole ordered list of view method names and
 * arguments, so an extra, missing or reordered call fails it.
 */
package com.renretix.presenters.checkout

import android.app.Application
import com.renretix.checkout.tracking.CheckOutTrackingWrapper
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.payment.DeliveryType
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.models.shopping.Shop
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.payment.services.apiclient.PaymentsApi
import com.renretix.paymentmethods.presenter.PaymentMethodsCCDataHelper
import com.renretix.repository.CheckoutStateRepositoryImpl
import com.renretix.repository.PaymentStateRepositoryImpl
import com.renretix.servicecore.internal.scheduler.TaskSchedulerImpl
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The legacy checkout's presenter, as its screen (CheckOutFragment) drives it: each row's tap opens
 * that row's editor with what the checkout holds, and sending without a payment method asks for one
 * under the shop's cash rule.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckOutPresenterTest {

    /**
     * View calls in the order they happen, each as method name and argument list (an empty list
     * when the method takes none).
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * One instance is registered in Koin and also passed to the presenter, so a field set here is
     * what the presenter and the payment helper read.
     */
    private val checkoutState = CheckoutStateRepositoryImpl()
    /**
     * Reaches the presenter only through Koin, by way of PaymentMethodsCCDataHelper and
     * PaymentStateRepositoryImpl; no test selects a payment method on it.
     */
    private val paymentState = PaymentState()
    private lateinit var presenter: CheckOutPresenter

    /** The interface with every call recorded when [record], answering its type's empty value. */
    private inline fun <reified T> proxy(record: Boolean = false): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            if (record) calls += method.name to args.orEmpty().toList()
            // A dynamic proxy that returns null from a method declared with a primitive return
            // type throws NullPointerException, so primitives get false or zero instead.
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                java.lang.Double.TYPE -> 0.0
                // Of the String-returning methods, only getCountryCode answers a value; it comes
                // back as the second argument of showDocumentDialog in the first test.
                String::class.java -> if (method.name == "getCountryCode") "uy" else null
                else -> null
            }
        } as T

    @Before
    fun setUp() {
        // Clears whatever an earlier test left in PeyaGlobalContext and in Koin's global context,
        // so the new graph starts from nothing.
        PeyaGlobalContext.stop()
        stopKoin()
        val session = Session()
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                // The same repository instance the presenter receives, not a second one.
                single<CheckoutStateRepository> { checkoutState }
                single<LocationDataRepository> { proxy() }
                single {
                    // PaymentsApi gets trampoline schedulers, so any Rx work it starts runs on the
                    // calling thread before the call returns.
                    PaymentMethodsCCDataHelper(
                        session, paymentState, checkoutState, get(), proxy(),
                        PaymentsApi(TaskSchedulerImpl(), proxy(), proxy(), Schedulers.trampoline(), Schedulers.trampoline()),
                        proxy()
                    )
                }
                // Wraps the shared paymentState, with its second argument resolved from this same
                // module.
                single<PaymentStateRepository> { PaymentStateRepositoryImpl(paymentState, get()) }
            })
        }
        // Set after Koin starts but before the presenter exists, so both tests run against this
        // shop from the moment the presenter is built.
        checkoutState.selectedShop = Shop().apply {
            mandatoryPaymentAmount = true
            channels = arrayListOf(152)
        }
        // Arguments are positional; the three nulls and the many proxies leave those collaborators
        // answering only false, zero or null.
        presenter = CheckOutPresenter(
            session, TaskSchedulerImpl(), CheckOutTrackingWrapper(), null, CurrentState(), proxy(), proxy(), proxy(),
            proxy(), proxy(), null, proxy(), proxy(), proxy(), null, checkoutState
        )
        // Calls made while starting are logged too, which is why the next line drops them.
        presenter.start(proxy<CheckOutContract.View>(record = true))
        calls.clear()
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun rowTapsOpenTheirEditorsWithWhatTheCheckoutHolds() {
        // With PICK_UP selected the delivery dialog is expected to get false; the stored document
        // is passed on unchanged.
        checkoutState.selectedDeliveryType = DeliveryType.PICK_UP
        checkoutState.selectedUserDocument = "1.234.567-8"
        presenter.onDeliveryTypeTap()
        presenter.onDocumentTap()
        presenter.onAddressTap()
        presenter.onBillingTap()
        // The minimum-order click goes to the menu with no arguments.
        presenter.onMinimumOrderNotReachClick()
        // Five taps, five calls in tap order: the document dialog receives the stored document,
        // the proxied country code and true.
        assertEquals(
            listOf(
                "showDeliveryTypeDialog" to listOf(false),
                "showDocumentDialog" to listOf("1.234.567-8", "uy", true),
                "showAddressScreen" to emptyList(),
                "goToBillingConfiguration" to emptyList(),
                "goToMenu" to emptyList(),
            ),
            calls
        )
    }

    @Test
    fun sendingWithoutPaymentMethodAsksForOneUnderTheShopsCashRule() {
        // paymentState has no selected method, so sending asks for one; the first expected call
        // carries false, true, false.
        presenter.onSendOrderClick()
        // A cash-mandatory error from a row asks again, now as a card with no provider.
        presenter.onError("cash mandatory")
        // Any other error text adds nothing: the expected list holds just the two payment-screen
        // calls.
        presenter.onError("something else")
        assertEquals(
            listOf(
                "goToPaymentMethodsScreen" to listOf(false, true, false),
                "goToPaymentMethodsScreen" to listOf(false, true, true),
            ),
            calls
        )
    }
}
