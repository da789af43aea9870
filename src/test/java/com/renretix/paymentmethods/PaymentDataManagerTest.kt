/*
 * Checks PaymentDataManager.buildPaymentDataDt, which assembles an order's payment data from a
 * PaymentDataProvider, a CheckOutOrderWrapper, the selected method and card, and a country code.
 * Koin supplies a DataDT.Builder, and Preferences holds the attribution values expected in every
 * result. Every build uses express on, free order off, and fixed location, tracking and device id;
 * only the method, the card and the country vary between cases.
 */
package com.renretix.paymentmethods

import android.app.Application
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.apidata.DataDT
import com.renretix.models.apidata.RavelinData
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentDataProvider
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.presenters.checkout.wrappers.CheckOutOrderWrapper
import com.renretix.utils.Preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The payment data an order is sent with: the install's attribution always; the card, the
 * provider's tokens and, in Colombia, the fraud-check data only when an online method pays with a
 * card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentDataManagerTest {

    /**
     * Provider tokens whose values appear unchanged in the result fields checked below.
     */
    private val provider = PaymentDataProvider().apply {
        paymentToken = "pay-token"
        userCreditCardToken = "card-token"
        deviceFingerPrint = "finger"
        pendingOperation = "op-1"
    }

    /**
     * A saved card: it has an id, and an expiry that is expected to be left out.
     */
    private val card = CreditCard().apply {
        id = 42L
        suffix = "4242"
        bin = "424242"
        holderName = "Ana Perez"
        securityCode = "123"
        expirationMonth = "07"
        expirationYear = "2031"
        dateCreated = "2024-01-02"
        publicId = "pub-42"
    }

    /**
     * Online method 3, the case in which card data is sent.
     */
    private val online = PaymentMethod().apply { id = 3L; isOnline = true }

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        val app: Application = RuntimeEnvironment.getApplication()
        startKoinPeya {
            androidContext(app)
            // factory creates a new Builder on every request, so builds do not share state.
            modules(module { factory { DataDT.Builder() } })
        }
        // Preferences is initialised with the app before its values are set; referrer, gclid and
        // install come back as rawTracking, gclid and clickDate.
        Preferences.init(app)
        Preferences.referrer = "utm_source=ads"
        Preferences.gclid = "gclid-1"
        Preferences.install = "2024-01-01"
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    private fun build(method: PaymentMethod, creditCard: CreditCard?, country: String) =
        PaymentDataManager(provider, CheckOutOrderWrapper()).buildPaymentDataDt(
            isExpress = true, isFreeOrder = false, deviceLocation = "-34.9,-56.1", parsedTracking = "parsed",
            selectedPaymentMethod = method, selectedCreditCard = creditCard, countryCode = country, deviceId = "device-9"
        )

    @Test
    fun anOnlineCardInColombiaCarriesTheCardTokensAndFraudCheck() {
        // Colombia with an online method and a saved card is the one case in which fraud-check
        // data is filled.
        val data = build(online, card, "co")

        assertEquals("utm_source=ads", data.rawTracking)
        assertEquals("gclid-1", data.gclid)
        assertEquals("2024-01-01", data.clickDate)
        assertTrue(data.isExpress)
        assertEquals("op-1", data.pendingOperation)
        assertEquals("pay-token", data.paymentToken)
        assertEquals("finger", data.deviceFingerprint)
        assertEquals(42L, data.cardId)
        // A saved card sends its id and security code, not its expiry.
        assertEquals(42L, data.card?.identifier)
        assertEquals("123", data.card?.securityCode)
        // Null although the card's month is 07, because the card has an id.
        assertNull(data.card?.expirationMonth)
        assertEquals("pub-42", data.card?.publicId)
        assertEquals("card-token", data.card?.token)

        val ravelin = data.ravelinData!!
        // The device id given to build() goes into the fraud-check data.
        assertEquals("device-9", ravelin.deviceId)
        assertEquals(RavelinData.METHOD_TYPE, ravelin.card?.methodType)
        // paymentMethodId is the provider's card token, not the card's id.
        assertEquals("card-token", ravelin.card?.paymentMethodId)
        assertEquals("4242", ravelin.card?.cardLastFour)
        assertEquals("2024-01-02", ravelin.card?.registrationTime)
    }

    @Test
    fun aNewCardsOneDigitYearIsThatYearOfTheCenturyAndAMissingExpiryIsLeftOut() {
        // A year of "7" becomes 2007 as an integer.
        val oneDigit = build(online, CreditCard().apply { expirationMonth = "7"; expirationYear = "7" }, "uy")
        assertEquals(2007, oneDigit.card?.expirationYear)

        // An empty CreditCard has no expiry, so both fields stay null.
        val noExpiry = build(online, CreditCard(), "uy")
        assertNull(noExpiry.card?.expirationMonth)
        assertNull(noExpiry.card?.expirationYear)
    }

    @Test
    fun otherCountriesNewCardsAndOfflineMethodsSendLess() {
        // No id, so this is a card not yet saved.
        val newCard = CreditCard().apply { expirationMonth = "7"; expirationYear = "31" }
        val uruguay = build(online, newCard, "uy")
        // Uruguay gets no fraud-check data, even for an online card.
        assertNull(uruguay.ravelinData)
        // A card not yet saved sends its expiry instead of an id.
        assertNull(uruguay.card?.identifier)
        assertEquals(7, uruguay.card?.expirationMonth)

        // An offline method in Colombia with the saved card: the attribution is still sent, but no
        // card, payment token or fraud-check data.
        val cash = build(PaymentMethod().apply { id = 1L; isOnline = false }, card, "co")
        assertEquals("gclid-1", cash.gclid)
        assertNull(cash.card)
        assertNull(cash.paymentToken)
        assertNull(cash.ravelinData)
        assertFalse(cash.isConsumesStamps)
    }
}
