/*
 * Tests the card helper as it comes out of a Koin graph where every network-facing dependency is a
 * reflective proxy that answers by method name. setUp resets the global context and Koin, then
 * registers the payment module next to test singles: a shared PaymentState, a checkout repository,
 * and proxies that record each call they serve in `served`. Each test selects a shop through the
 * checkout repository before fetching, because which cards are kept depends on that shop's
 * methods. The last test builds InstrumentsRepositoryImpl directly over a throwing proxy and idles
 * the main looper so its failure callback has run before the assertion.
 */
package com.renretix.paymentmethods.presenter

import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.koin.paymentModule
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.models.shopping.Shop
import com.renretix.models.payments.callbacks.PaymentInstrumentsCallback
import com.renretix.models.payments.repositories.BinCampaignRepository
import com.renretix.models.payments.repositories.InstrumentsRepository
import com.renretix.models.results.GetCreditCardsResult
import com.renretix.payment.services.apiclient.CerberusApi
import com.renretix.payment.services.apiclient.CerberusData
import com.renretix.payment.services.apiclient.PaymentsApi
import com.renretix.payment.services.apiclient.PaymentsData
import com.renretix.payment.services.dtos.BinCampaign
import com.renretix.payment.services.repositories.InstrumentsRepositoryImpl
import com.renretix.repository.CheckoutStateRepositoryImpl
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.scheduler.TaskSchedulerImpl
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy

/**
 * The user's saved cards as PeyaDI's paymentModule hands them to the payment screens: only the
 * cards of the methods the selected shop takes online are kept, from the instruments service or
 * the payments service's card list; a deleted card leaves the list and the payment state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentMethodsCCDataHelperTest {

    /**
     * The same instance is registered as a Koin single below, so the assertions read whatever the
     * helper writes into the payment state.
     */
    private val paymentState = PaymentState()
    /**
     * Names of the proxy methods actually invoked on the payments and instruments proxies, in call
     * order; the no-online test expects it to stay empty.
     */
    private val served = mutableListOf<String>()

    /**
     * Builds a JDK dynamic proxy for interface T that routes every call, including Object methods
     * such as toString, to answer with the method name and its arguments (null when there are
     * none); T must be an interface.
     */
    private inline fun <reified T> answering(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    private fun method(id: Long, online: Boolean) = PaymentMethod().apply { this.id = id; isOnline = online }

    /**
     * Every card's own method is marked online, so only the selected shop's method flags decide
     * which cards survive.
     */
    private fun card(id: Long, methodId: Long) = CreditCard().apply { this.id = id; paymentMethod = method(methodId, true) }

    /**
     * Cards 1 and 3 use method 12 and card 2 uses method 99; with method 12 online and 99 offline
     * in the shop, the expected list is [1, 3].
     */
    private val userCards = listOf(card(1, 12), card(2, 99), card(3, 12))

    /**
     * Records each callback as a short word so a test can compare the whole sequence of callbacks
     * in order.
     */
    private class Answers : PaymentMethodsCCDataHelper.PaymentMethodsCCDataHelperCallback {
        val told = mutableListOf<String>()
        override fun onGetCreditCardsSuccess() { told += "cards" }
        override fun onGetCreditCardsFail() { told += "fail" }
        override fun onShopHasNoOnlinePayments() { told += "no online" }
        // The flag is written into the text, so deleting the card that was selected shows as
        // "deleted true".
        override fun onDeleteCreditCardSuccess(selectedPaymentMethod: Boolean) { told += "deleted $selectedPaymentMethod" }
        override fun onDeleteCreditCardFail() { told += "delete failed" }
        override fun creditCardSelectedSuccessfully() { told += "selected" }
        override fun cardRequiresCVV() { told += "cvv" }
        override fun onPmDiscountsResponse(binCampaignList: List<BinCampaign>?) { told += "discounts" }
    }

    @Before
    fun setUp() {
        // Both are stopped first so a context left by an earlier test class cannot collide with
        // the new start.
        PeyaGlobalContext.stop()
        stopKoin()
        // getUserCards answers at once with all three cards, deleteUserCard with an empty result,
        // and any other call with null; every name is recorded first.
        val payments = answering<PaymentsData> { name, args ->
            served += name
            when (name) {
                "getUserCards" -> Single.just(GetCreditCardsResult(userCards))
                "deleteUserCard" -> Single.just(com.renretix.models.results.DeleteCreditCardResult())
                else -> null
            }
        }
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(paymentModule, module {
                single { Session().apply { userId = 7L } }
                single { paymentState }
                single<CheckoutStateRepository> { CheckoutStateRepositoryImpl() }
                single<LocationDataRepository> { answering { name, _ -> if (name == "getCountryCode") "uy" else null } }
                single<BinCampaignRepository<BinCampaign>> { answering { _, _ -> null } }
                single<InstrumentsRepository> {
                    // Records the call, then invokes the last argument as the callback on the
                    // calling thread with the intent id and all three cards.
                    answering { name, args ->
                        served += name
                        (args!!.last() as PaymentInstrumentsCallback).onSuccess("intent-1", userCards)
                    }
                }
                single {
                    // Trampoline schedulers run each Single on the calling thread, so a fetch or
                    // delete has finished before the next line asserts; the ApiClient proxy hands
                    // out the payments proxy only for create.
                    PaymentsApi(
                        TaskSchedulerImpl(),
                        answering<ApiClient> { name, _ -> if (name == "create") payments else null },
                        answering<ErrorHandler> { _, _ -> null },
                        Schedulers.trampoline(),
                        Schedulers.trampoline()
                    )
                }
            })
        }
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * Puts a shop with id 5 and the given methods into the same checkout repository the helper
     * reads from Koin.
     */
    private fun selectShop(vararg methods: PaymentMethod) =
        PeyaGlobalContext.get().koin.get<CheckoutStateRepository>().setSelectedShop(Shop().apply { id = 5L; paymentMethods = arrayListOf(*methods) })

    @Test
    fun theShopsOnlineMethodsPickTheUsersCards() {
        val helper = PeyaGlobalContext.get().koin.get<PaymentMethodsCCDataHelper>()
        val answers = Answers()
        selectShop(method(12, true), method(99, false))

        // With true as the last argument the cards come from the instruments proxy; the later call
        // with false goes to getUserCards, as the served list checked below shows.
        helper.fetchCreditCards(answers, false, true)
        assertEquals(listOf(1L, 3L), helper.creditCards!!.map { it.id })
        assertEquals("intent-1", paymentState.paymentIntent)

        // Cleared so that the list checked next can only come from the second fetch.
        helper.clear()
        helper.fetchCreditCards(answers, false, false)
        // Exactly one request per fetch, and no deleteUserCard yet.
        assertEquals(listOf("getUserInstruments", "getUserCards"), served)
        assertEquals(listOf(1L, 3L), helper.creditCards!!.map { it.id })

        // Card 3 becomes the selected card, so deleting it must report true and empty the
        // selection.
        paymentState.selectedCreditCard = helper.creditCards!![1]
        // Deletion takes two steps: the click remembers the card and the confirmation deletes it
        // and reports to the callback.
        helper.onDeleteCreditCardClicked(helper.creditCards!![1])
        helper.onConfirmDeleteCreditCard(answers)
        assertEquals(listOf(1L), helper.creditCards!!.map { it.id })
        assertNull(paymentState.selectedCreditCard)
        assertEquals(listOf("cards", "cards", "deleted true"), answers.told)
    }

    @Test
    fun aShopWithoutOnlineMethodsAsksForNoCards() {
        val helper = PeyaGlobalContext.get().koin.get<PaymentMethodsCCDataHelper>()
        val answers = Answers()
        selectShop(method(1, false))

        // The shop's only method is offline, so the helper reports that and asks neither proxy
        // anything.
        helper.fetchCreditCards(answers, false, true)
        assertEquals(listOf("no online"), answers.told)
        assertEquals(emptyList<String>(), served)
    }

    @Test
    fun aFailedInstrumentsRequestIsToldOnlyAsAFailure() {
        // Every call on this proxy throws; the ApiClient proxy passed to CerberusApi returns it
        // only for create.
        val offline = answering<CerberusData> { _, _ -> throw IllegalStateException("offline") }
        val told = mutableListOf<String>()
        InstrumentsRepositoryImpl(CerberusApi(answering { name, _ -> if (name == "create") offline else null }))
            .getUserInstruments(7L, "uy", 10.0, 5L, null, "android", "1", object : PaymentInstrumentsCallback {
                override fun onSuccess(purchaseIntentId: String?, creditCards: List<CreditCard>?) { told += "cards" }
                override fun onFailure(message: String) { told += message }
            })
        // Runs whatever the repository posted to the main looper before the assertion reads the
        // callback's record.
        ShadowLooper.idleMainLooper()
        // Only the exception's message reaches onFailure, and onSuccess is never called.
        assertEquals(listOf("offline"), told)
    }
}
