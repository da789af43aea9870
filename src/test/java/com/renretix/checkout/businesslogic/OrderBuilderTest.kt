/*
 * Checks that OrderBuilder turns the shared checkout and payment state into the order it sends.
 * setUp registers the test's own CheckoutStateRepositoryImpl, PaymentState and PaymentDataProvider
 * as Koin singletons and fills in the checkout state, so every OrderBuilder built in the test
 * reads these same objects. The test then changes the payment state and the country between two
 * builds, one paid in cash and one with an online card, and compares the fields of each resulting
 * order.
 */
package com.renretix.checkout.businesslogic

import com.renretix.checkout.businesslogic.entities.OrderBuilder
import com.renretix.commons.properties.AppProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.apidata.DataDT
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.location.Address
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.DeliveryType
import com.renretix.models.models.payment.PaymentDataProvider
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.models.shopping.Shop
import com.renretix.paymentmethods.PaymentDataManager
import com.renretix.presenters.checkout.wrappers.CheckOutOrderWrapper
import com.renretix.repository.CheckoutStateRepositoryImpl
import com.renretix.utils.Preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
 * The order the new checkout sends, built from the checkout state: the shop, cart, address, phone,
 * notes and payment, with the install's attribution and, paying online in Colombia, the card's
 * antifraud data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrderBuilderTest {

    private val checkoutState = CheckoutStateRepositoryImpl()
    private val paymentState = PaymentState()
    private val paymentDataProvider = PaymentDataProvider()
    /**
     * Read by the location proxy on every getCountryCode call, so reassigning it partway through
     * the test changes what later builds see.
     */
    private var countryCode = "uy"
    /**
     * Dynamic proxy that answers only getCountryCode; every other method returns null, which would
     * throw for any method with a primitive return type.
     */
    private val location = Proxy.newProxyInstance(
        LocationDataRepository::class.java.classLoader, arrayOf(LocationDataRepository::class.java)
    ) { _, method, _ -> if (method.name == "getCountryCode") countryCode else null } as LocationDataRepository
    /**
     * Supplies the version name that the order carries as applicationVersion; all other methods
     * return null.
     */
    private val appProperties = Proxy.newProxyInstance(
        AppProperties::class.java.classLoader, arrayOf(AppProperties::class.java)
    ) { _, method, _ -> if (method.name == "getVersionName") "7.1.0" else null } as AppProperties

    @Before
    fun setUp() {
        // Both the Peya context and Koin are stopped first, so a context left running by an
        // earlier test cannot clash with startKoinPeya below.
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        Preferences.init(app)
        // Expected back unchanged as the order's data.rawTracking.
        Preferences.referrer = "utm_source=newsletter"
        startKoinPeya {
            androidContext(app)
            modules(
                module {
                    // The singletons hand out these exact test fields, so changes made to them
                    // after startup, as the test does, reach OrderBuilder.
                    single<CheckoutStateRepository> { checkoutState }
                    single { paymentState }
                    single { paymentDataProvider }
                    single<LocationDataRepository> { location }
                    single { appProperties }
                    single { Session() }
                    factory { DataDT.Builder() }
                    // A factory, so each request builds a fresh PaymentDataManager around a new
                    // CheckOutOrderWrapper.
                    factory { PaymentDataManager(get(), CheckOutOrderWrapper()) }
                }
            )
        }
        checkoutState.selectedShop = Shop().apply { id = 42L }
        checkoutState.selectedDeliveryType = DeliveryType.DELIVERY
        // Latitude and longitude come back joined by a comma as data.deviceLocation,
        // "-34.9,-56.1".
        checkoutState.selectedAddress = Address().apply { id = 7L; setLatitude("-34.9"); setLongitude("-56.1") }
        checkoutState.selectedPhoneNumber = "099123456"
        checkoutState.notes = "Ring twice"
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun theOrderCarriesTheCheckoutStateAndAnOnlineCardsDataOnlyWhenPaidOnline() {
        // First build: a cash method that is not online, so the order must carry no card data.
        paymentState.selectedPaymentMethod = PaymentMethod().apply { id = 1L; name = "efectivo"; amount = 500.0 }

        val cash = OrderBuilder().orderToSend().order
        assertEquals(42L, cash.restaurant)
        assertEquals(7L, cash.address)
        // A delivery type of DELIVERY yields pickup false.
        assertEquals(false, cash.pickup)
        assertEquals("099123456", cash.addressPhone)
        assertEquals("Ring twice", cash.notes)
        assertEquals(1L, cash.paymentMethod)
        assertEquals(500.0, cash.paymentAmount!!, 0.0)
        assertEquals("7.1.0", cash.applicationVersion)
        assertEquals("utm_source=newsletter", cash.data.rawTracking)
        assertEquals("-34.9,-56.1", cash.data.deviceLocation)
        assertNull(cash.data.card)

        // Second build: country co, an online method and a stored card token; the card's token,
        // its id and the antifraud data must now appear.
        countryCode = "co"
        paymentDataProvider.userCreditCardToken = "tok_123"
        paymentState.selectedPaymentMethod = PaymentMethod().apply { id = 9L; name = "Visa"; isOnline = true }
        paymentState.selectedCreditCard = CreditCard().apply { id = 3L; suffix = "4242"; bin = "424242"; holderName = "Ana" }

        val card = OrderBuilder().orderToSend().order
        assertEquals("tok_123", card.data.card?.token)
        assertEquals(3L, card.data.cardId)
        assertNotNull(card.data.ravelinData)
    }
}
