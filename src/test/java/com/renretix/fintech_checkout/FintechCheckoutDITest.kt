/*
 * Tests the fintech checkout on a hand-built Koin graph. The start-checkout service records each
 * body and returns a fixed cart and card, and ApiClient serves that service for every request. The
 * CheckoutFlows proxy records the cart guid of each goToCheckOut call, and other proxies answer
 * the country code and the user hash. The shared checkoutState and paymentState collect the
 * results. After the start, LoggerDI, the Fwf module and FintechCheckoutDI are added in that
 * order. Each deeplink test sets the experiment's variant on the FunWithFlags singleton, and
 * tearDown resets it. startLink runs the deeplink handler and polls until it fails or opens a
 * checkout.
 */
package com.renretix.fintech_checkout

import android.app.Activity
import com.google.gson.Gson
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.cart.service.repository.models.GetCartResult
import com.renretix.commons.flows.checkout.CheckoutFlows
import com.renretix.commons.flows.main.ApplicationFlows
import com.renretix.commons.properties.AppPlatform
import com.renretix.commons.properties.AppProperties
import com.renretix.commons.properties.SessionProperties
import com.renretix.commons.properties.UserProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.fintech_checkout.delivery.deeplinks.FintechCheckoutDeeplinkHandler
import com.renretix.fintech_checkout.delivery.deeplinks.FintechCheckoutDeeplinkModuleLoader
import com.renretix.fintech_checkout.delivery.di.FintechCheckoutDI
import com.renretix.fintech_checkout.domain.entities.StartCheckoutBody
import com.renretix.fintech_checkout.domain.entities.StartCheckoutCard
import com.renretix.fintech_checkout.domain.entities.StartCheckoutResponse
import com.renretix.fintech_checkout.infraestructure.FintechCheckoutFwfFeatures
import com.renretix.fintech_checkout.infraestructure.services.CheckoutService
import com.renretix.fwf.di.FwfDI
import com.renretix.logger.di.LoggerDI
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.models.shopping.Shop
import com.renretix.repository.CheckoutStateRepositoryImpl
import com.renretix.routing.commons.DeeplinkLegacyNavigationResolver
import com.renretix.servicecore.internal.annotations.Errors
import com.renretix.servicecore.internal.core.ApiClient
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.model.db.FWFResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renretix.fintech_checkout.delivery.checkout.CheckoutDetails
import com.renretix.models.models.location.Address
import com.renretix.models.models.payment.DeliveryType
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClass

/**
 * The checkout start link from FintechCheckoutDI: in the default-payment-method experiment it asks
 * the service for the user's default card and goes to checkout with it selected; outside it, the
 * user picks a method.
 */
@RunWith(RobolectricTestRunner::class)
class FintechCheckoutDITest {

    /**
     * Holds each start-checkout body the service receives.
     */
    private val bodies = mutableListOf<StartCheckoutBody>()
    /**
     * Holds the cart guid passed to each goToCheckOut call.
     */
    private val checkouts = mutableListOf<String>()
    private val paymentState = PaymentState()
    private val checkoutState = CheckoutStateRepositoryImpl()
    /**
     * This list is registered under the "deeplinkHandlers" name. The first test expects it to hold
     * exactly one FintechCheckoutDeeplinkModuleLoader after setUp.
     */
    private val handlers = mutableListOf<Any>()

    private val service = object : CheckoutService {
        override suspend fun startCheckout(startCheckoutBody: StartCheckoutBody): StartCheckoutResponse {
            bodies += startCheckoutBody
            // The cart guid "cart-2" differs from the state's "cart-1", so checkouts can show that
            // the response's cart was used. The total of 350.0 is expected to end up in
            // checkoutState.cartResult.
            val cart = Gson().fromJson(
                """{"guid":"cart-2","notes":"","voucher":"","addressPhone":"","registeredDate":"","businessType":"RESTAURANT",
                   "total":350.0,"deliveryTime":{"description":"30-45","minMinutes":30,"maxMinutes":45}}""",
                GetCartResult::class.java
            )
            // This online method, id 9, is expected to become the selected payment method.
            val method = PaymentMethod().apply { id = 9L; setOnline(true) }
            // The card with id 41 is expected to become the selected credit card; the other values
            // fill the constructor in order.
            val card = StartCheckoutCard(41L, "4242", "07/30", "424242", "Visa", "VISA", 1, "p-41", "CREDIT",
                "icon", "provider", "", "Bank", method, true)
            return StartCheckoutResponse("checkout", cart, card)
        }
    }

    private val apiClient = object : ApiClient {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any, M : KAnnotatedElement> create(service: KClass<T>, caller: M): T = this@FintechCheckoutDITest.service as T
        override fun <M : KAnnotatedElement> getKnownErrors(caller: M): Errors? = null
    }

    /**
     * Unlike the donation tests' helper, this one also passes the call's arguments. Java's Proxy
     * gives null for those of a method that takes none.
     */
    private inline fun <reified T> answering(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    private inline fun <reified T> inert(): T = answering { _, _ -> null }

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        // The guid "cart-1" and shop 77 are the values the expected StartCheckoutBody carries.
        checkoutState.cartGuid = "cart-1"
        checkoutState.selectedShop = Shop().apply { id = 77L }
        startKoinPeya {
            androidContext(app)
            modules(module {
                single<AppProperties> { appProperties }
                // A list registered under this name takes the deeplink handlers that the modules
                // register.
                single(named("deeplinkHandlers")) { handlers }
                single<ApiClient> { apiClient }
                single<CheckoutStateRepository> { checkoutState }
                single { paymentState }
                // Both the location and the session answer "uy", and the expected body holds "UY".
                single<LocationDataRepository> { answering { name, _ -> if (name == "getCountryCode") "uy" else null } }
                single<CheckoutFlows> {
                    // The second argument of goToCheckOut is the cart guid. The lambda returns
                    // null for every call, whether or not it records one.
                    answering { name, args -> if (name == "goToCheckOut") checkouts += args!![1] as String; null }
                }
                single { inert<NavigationCommandI>() }
                single { inert<ApplicationFlows>() }
                single { inert<DeeplinkLegacyNavigationResolver>() }
                // hasUserHash answers true; every other call on this proxy answers false.
                single<UserProperties> { answering { name, _ -> name == "hasUserHash" } }
                single<SessionProperties> { answering { name, _ -> if (name == "getCountryCode") "uy" else null } }
            })
        }
        // These are added to the already started application, after the module above.
        LoggerDI.init(app)
        PeyaGlobalContext.get().modules(FwfDI.fwfModule)
        FintechCheckoutDI.init(app)
    }

    @After
    fun tearDown() {
        // FunWithFlags is a singleton that outlives the test, so the variant is reset to off here.
        FunWithFlags.getInstance().setFeature(FintechCheckoutFwfFeatures.CHECKOUT_DEFAULT_PM_AB.value, FWFResult(false, null, null, false))
        PeyaGlobalContext.stop()
        stopKoin()
    }

    private fun startLink(): Boolean {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var failed = false
        // The handler's failure callback sets failed.
        PeyaGlobalContext.get().koin.get<FintechCheckoutDeeplinkHandler>().gotoActivity(activity) { failed = true }
        val end = System.currentTimeMillis() + 10_000
        // The loop waits at most 10 seconds and stops at a failure or the first recorded checkout.
        // If it times out, startLink returns false.
        while (!failed && checkouts.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
        }
        return failed
    }

    @Test
    fun inTheExperimentCheckoutOpensWithTheDefaultCard() {
        // An active flag with "Variation1" puts the user in the experiment.
        FunWithFlags.getInstance().setFeature(FintechCheckoutFwfFeatures.CHECKOUT_DEFAULT_PM_AB.value, FWFResult(true, "Variation1", null, true))

        val failed = startLink()

        assertEquals(listOf(FintechCheckoutDeeplinkModuleLoader::class.java.simpleName), handlers.map { it.javaClass.simpleName })
        assertEquals(false, failed)
        // The body carries the state's cart "cart-1", shop 77 and the country code in upper case.
        assertEquals(listOf(StartCheckoutBody("cart-1", 77L, "UY")), bodies)
        assertEquals(listOf("cart-2"), checkouts)
        // The default card and its method from the response are now selected, and the response's
        // cart total is stored.
        assertTrue(paymentState.isDefaultPmSelected)
        assertEquals(41L, paymentState.selectedCreditCard!!.id)
        assertEquals(9L, paymentState.selectedPaymentMethod!!.id)
        assertEquals(350.0, checkoutState.cartResult.total, 0.0)
    }

    @Test
    fun outsideTheExperimentTheUserPicksAMethod() {
        // An active flag with "Control" keeps the user out of the experiment. The handler then
        // reports a failure without calling the service or opening a checkout.
        FunWithFlags.getInstance().setFeature(FintechCheckoutFwfFeatures.CHECKOUT_DEFAULT_PM_AB.value, FWFResult(true, "Control", null, true))

        assertTrue(startLink())
        assertEquals(emptyList<StartCheckoutBody>(), bodies)
        assertEquals(emptyList<String>(), checkouts)
    }

    /**
     * This is declared below setUp, but all property initialisers run at construction, before
     * setUp registers it.
     */
    private val appProperties = object : AppProperties {
        override fun appDBName() = "test.db"
        override fun appParamId() = "param"
        override fun getAppName() = "Test"
        override fun getAppNotificationIcon() = 0
        override fun getAppPlatform() = AppPlatform.DOMI
        override fun isThisPlatform(platform: AppPlatform) = platform == AppPlatform.DOMI
        override fun getDeviceId() = "device"
        override fun getDeviceIdLegacy() = "legacy"
        override fun getDeviceData() = "data"
        override fun getSolidityFlavor() = "solidity"
        override fun getVersionCode() = 71L
        override fun getVersionName() = "7.1.0"
        override fun isAppDebug() = false
        override fun isDemoFlavor() = false
        override fun isNightFlavor() = false
        override fun shouldCallConfig() = false
    }

    @Test
    fun checkoutDetailsAskForAnAddressOrShowTheShopsForPickUp() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The details' layout binds through the fintech checkout's binding mapper.
        val details = CheckoutDetails(activity)
        // With the state left by setUp, the address prompt shows and the address header stays
        // hidden.
        details.show()
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.detail_address_action).visibility)
        assertEquals(View.GONE, details.findViewById<View>(R.id.detail_address_header).visibility)

        val shopAddress = Address().apply { street = "Rambla" }
        // The address is set on the shop 77 that setUp selected.
        checkoutState.selectedShop.setAddress(shopAddress)
        checkoutState.setSelectedDeliveryType(DeliveryType.PICK_UP)
        // show() runs again so the details read the pick-up type and the shop's address.
        details.show()
        assertEquals(View.GONE, details.findViewById<View>(R.id.detail_address_action).visibility)
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.detail_address_header).visibility)
        assertEquals(shopAddress.toDoorNumberAddressString(), details.findViewById<TextView>(R.id.checkout_address_title).text.toString())
    }
}
