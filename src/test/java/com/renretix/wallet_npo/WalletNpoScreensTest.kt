/*
 * Runs the QR payment and the bills link on the RewardsScreens base. The base is given two
 * path/body pairs: "delivery-confirmation" with an empty object and "orders/42" with id 42 and
 * total 25.5. The tests use the base's source activity and its next, server and shows members.
 */
package com.renretix.wallet_npo

import android.widget.TextView
import com.renretix.commons.flows.NpoFlows
import com.renretix.di.ext.getKoin
import com.renretix.routing.businesslogic.DeeplinkRouter
import com.renretix.wallet.RewardsScreens
import com.renretix.wallet_npo.qr.delivery.QrScannerActivity
import com.renretix.wallet_npo.qr.delivery.SuccessCongratsActivity
import com.google.mlkit.vision.barcode.Barcode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.lang.reflect.Proxy

/** Paying the rider with the QR and the bills' link as the app opens them, under the app's start. */
class WalletNpoScreensTest : RewardsScreens(
    listOf("delivery-confirmation" to "{}", "orders/42" to """{"id":42,"totalAmount":25.5}""")
) {

    /** A text barcode as the camera's reader hands it. */
    private fun textBarcode(value: String): Barcode {
        // Proxies the Barcode's internal type, loaded by name: String getters return value, int
        // getters return TYPE_TEXT, boolean getters return false and all others return null.
        val source = Class.forName("com.google.mlkit.vision.barcode.internal.zzj")
        return Barcode::class.java.getConstructor(source).newInstance(
            Proxy.newProxyInstance(source.classLoader, arrayOf(source)) { _, m, _ ->
                when (m.returnType) {
                    String::class.java -> value
                    java.lang.Integer.TYPE -> Barcode.TYPE_TEXT
                    java.lang.Boolean.TYPE -> false
                    else -> null
                }
            }
        )
    }

    @Test
    fun theRidersQrConfirmsTheDeliveryAndShowsWhatWasPaid() {
        source.getKoin().get<NpoFlows>().goToQrScanner(source, "order_status", 42L)
        // The scanner is built from the intent that NpoFlows started from source, so it gets order
        // 42 and its origin.
        val scanner = Robolectric.buildActivity(QrScannerActivity::class.java, next(source)).setup().get()
        scanner.onBarcodeScannedSuccess(listOf(textBarcode("RIDER-7")))
        val opened = next(scanner)
        assertEquals(SuccessCongratsActivity::class.java.name, opened.component!!.className)
        // The congrats screen is only meaningful if the confirmation reached the
        // orders/42/delivery-confirmation path.
        assertTrue(server.asked("orders/42/delivery-confirmation"))
        val congrats = Robolectric.buildActivity(SuccessCongratsActivity::class.java, opened).setup().get()
        // The order's 25.5 total is expected with two decimals, as "25.50".
        assertTrue(shows(congrats, "25.50"))
    }

    @Test
    fun theBillsLinkOpensTheCountrysBillsPage() {
        // The web page opened must carry the "uy" bills URL in its "url" extra.
        source.getKoin().get<DeeplinkRouter>().resolveDeeplink(source, "http://homedelivery.example/bills/home", false)
        val page = next(source)
        assertEquals("https://bills.delivery.example/uy/home", page.getStringExtra("url"))
    }
}
