/*
 * Drives the delivery QR flow on Robolectric. setUp starts Koin with an ApiClient that returns the
 * in-memory server for every service request, plus proxy fakes for the two repositories, and then
 * calls WalletNpoDI.init. openScanner asks NpoFlows to open the scanner from a plain activity and
 * launches the intent that was started. scan feeds the scanner a text barcode, runs pending
 * main-looper work, and returns the next activity started. The server appends each confirmation it
 * accepts to confirmed, so an empty list means the code was refused.
 */
package com.renretix.wallet_npo

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.google.mlkit.vision.barcode.Barcode
import com.renretix.R
import com.renretix.commons.flows.NpoFlows
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.session.interfaces.UserDataRepository
import com.renretix.servicecore.internal.annotations.Errors
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.wallet_npo.di.WalletNpoDI
import com.renretix.wallet_npo.qr.delivery.ErrorActivity
import com.renretix.wallet_npo.qr.delivery.QrScannerActivity
import com.renretix.wallet_npo.qr.domain.DeliveryConfirmation
import com.renretix.wallet_npo.qr.domain.OrderResponse
import com.renretix.wallet_npo.qr.services.QrService
import java.lang.reflect.Proxy
import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClass
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Paying an order on delivery with the rider's QR: the order card's flow (NpoFlows, bound by
 * WalletNpoDI) opens the scanner; the code read confirms the delivery with the service and the
 * congrats screen shows the order's total; a code the service refuses shows the error screen,
 * whose retry opens the scanner again for the same order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WalletNpoQrDeliveryTest {

    /**
     * Order id and confirmation for each accepted call; a refused call throws before adding, so a
     * wrong code leaves this empty.
     */
    private val confirmed = mutableListOf<Pair<String, DeliveryConfirmation>>()

    /** The orders service: only the rider's code "RIDER-7" confirms order 42. */
    private val server = object : QrService {
        // Accepts only order "42" with code "RIDER-7" and throws for any other pair; that throw is
        // how the test gets a refused code. The id arrives as a String although the flow starts
        // with 42L.
        override suspend fun confirmDelivery(orderId: String, confirmation: DeliveryConfirmation): ResponseBody {
            if (orderId != "42" || confirmation.code != "RIDER-7") throw IllegalStateException("invalid code")
            confirmed += orderId to confirmation
            return ResponseBody.create(null, "")
        }

        // Echoes any requested id back with a total of 25.5, so the order lookup never fails.
        override suspend fun getOrder(orderId: Long): OrderResponse = OrderResponse(id = orderId, totalAmount = 25.5)
    }

    /**
     * Proxy for interface T whose methods ignore their arguments and return default(returnType).
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> default(m.returnType) } as T

    /**
     * Primitive return types need a non-null value, because a proxy that returns null for them
     * throws. For example, a long getter gets 0L and a boolean gets false; any type not listed
     * gets null.
     */
    private fun default(type: Class<*>): Any? = when (type) {
        java.lang.Boolean.TYPE -> false
        java.lang.Integer.TYPE -> 0
        java.lang.Long.TYPE -> 0L
        java.lang.Double.TYPE -> 0.0
        java.lang.Float.TYPE -> 0f
        else -> null
    }

    /** A text barcode as the camera's reader hands it. */
    private fun textBarcode(value: String): Barcode {
        // The Barcode constructor takes this type, loaded here by name; Proxy can only implement
        // interfaces, so it must be one.
        val source = Class.forName("com.google.mlkit.vision.barcode.internal.zzj")
        return Barcode::class.java.getConstructor(source).newInstance(
            Proxy.newProxyInstance(source.classLoader, arrayOf(source)) { _, m, _ ->
                when (m.returnType) {
                    // Every String getter yields value and every int getter yields TYPE_TEXT, so
                    // whichever getter the scanner reads, the Barcode reports a text code carrying
                    // value.
                    String::class.java -> value
                    java.lang.Integer.TYPE -> Barcode.TYPE_TEXT
                    else -> default(m.returnType)
                }
            }
        )
    }

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        startKoinPeya {
            androidContext(app)
            modules(module {
                single(named("deeplinkHandlers")) { mutableListOf<Any>() }
                // Every create call returns the same server whatever service class is asked for;
                // the unchecked cast holds only for QrService.
                single<ApiClient> {
                    object : ApiClient {
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : Any, M : KAnnotatedElement> create(service: KClass<T>, caller: M): T = server as T
                        /**
                         * No known errors are declared for any caller.
                         */
                        override fun <M : KAnnotatedElement> getKnownErrors(caller: M): Errors? = null
                    }
                }
                single<LocationDataRepository> { fake() }
                single<UserDataRepository> { fake() }
            })
        }
        WalletNpoDI.init(app)
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * Opens the scanner the way the order card does, for order 42 with origin "order_status", and
     * fails if the started intent targets anything else. The scanner is built from that exact
     * intent so its extras reach it.
     */
    private fun openScanner(): QrScannerActivity {
        val card = Robolectric.buildActivity(Activity::class.java).setup().get()
        PeyaGlobalContext.get().koin.get<NpoFlows>().goToQrScanner(card, "order_status", 42L)
        val intent = shadowOf(card).nextStartedActivity
        assertEquals(QrScannerActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(QrScannerActivity::class.java, intent).setup().get()
    }

    /**
     * Hands one barcode to the success callback and runs queued main-looper work so navigation
     * happens before the checks. The scanner must then be finishing.
     */
    private fun scan(scanner: QrScannerActivity, code: String): Intent {
        scanner.onBarcodeScannedSuccess(listOf(textBarcode(code)))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(scanner.isFinishing)
        return shadowOf(scanner).nextStartedActivity
    }

    @Test
    fun aRefusedCodeShowsTheErrorAndRetryScansTheSameOrderAgain() {
        // SOMETHING-ELSE fails the server's check, so nothing is confirmed and the scanner moves
        // to ErrorActivity.
        val next = scan(openScanner(), "SOMETHING-ELSE")

        assertEquals(emptyList<Pair<String, DeliveryConfirmation>>(), confirmed)
        assertEquals(ErrorActivity::class.java.name, next.component?.className)
        val error = Robolectric.buildActivity(ErrorActivity::class.java, next).setup().get()
        error.findViewById<TextView>(R.id.qr_error_retry).performClick()
        val again = shadowOf(error).nextStartedActivity
        assertEquals(QrScannerActivity::class.java.name, again.component?.className)
        // The retry intent must carry the same order id and the "reloadedQR" origin, so the error
        // screen has to pass the id through.
        assertEquals(42L, again.getLongExtra("ORDER_ID_EXTRA", 0L))
        assertEquals("reloadedQR", again.getStringExtra("ORIGIN_EXTRA"))
    }
}
