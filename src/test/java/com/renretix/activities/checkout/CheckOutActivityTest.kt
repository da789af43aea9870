/*
 * Runs the legacy checkout in the app's real startup graph through DeviceStartRunner and the
 * RenreTix application. LocalBackend is installed on the app inside the test and uninstalled in
 * tearDown. The test selects a country and city, puts a shop and a cart id into the checkout
 * state, and opens CheckOutActivity with a false comeFromShopShelveDetail extra. It idles so the
 * fragment attaches, then presses confirm with no payment method chosen and checks the screen
 * started for a result.
 */
package com.renretix.activities.checkout

import android.content.Intent
import android.os.Looper
import android.view.View
import com.renretix.R
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.di.ext.getKoin
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Country
import com.renretix.models.models.shopping.Shop
import com.renretix.paymentmethods.PaymentMethodsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The legacy checkout in the app as it starts: CheckOutActivity, opened as NavigationUtils.gotoCheckOut opens it,
 * hosts CheckOutFragment over the presenter Koin builds, and confirming the order before a payment method is chosen
 * opens the payment methods screen.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class CheckOutActivityTest {

    /**
     * Installed only once the application exists in the test body; tearDown uninstalls it even
     * when an assertion fails.
     */
    private val server = LocalBackend()

    @After
    fun tearDown() = server.uninstall()

    @Test
    fun confirmingWithoutPaymentMethodOpensThePaymentMethods() {
        val app = RuntimeEnvironment.getApplication() as RenreTix
        server.install(app)
        // Location and checkout state are set before the activity is built, so they are in place
        // when it starts.
        app.getKoin().get<LocationDataRepository>().apply {
            setSelectedCountry(Country(id = 1, code = "uy", url = "uy"))
            selectedCity = City().apply { id = 1; name = "Montevideo" }
        }
        app.getKoin().get<CheckoutStateRepository>().apply {
            setSelectedShop(Shop().apply { id = 7L; name = "Pizzería Sur"; generateFinalUserDocuments = false })
            cartGuid = "cart-7"
        }

        val intent = Intent(app, CheckOutActivity::class.java).putExtra("comeFromShopShelveDetail", false)
        val activity = Robolectric.buildActivity(CheckOutActivity::class.java, intent).setup().get()
        // Idling runs the posted fragment transaction, so CheckOutFragment is attached before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is CheckOutFragment })

        activity.findViewById<View>(R.id.button_confirm_order)!!.performClick()
        // The test pins the request code of the payment methods screen at 142.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PaymentMethodsActivity::class.java.name, started.intent.component!!.className)
        assertEquals(142, started.requestCode)
    }
}
