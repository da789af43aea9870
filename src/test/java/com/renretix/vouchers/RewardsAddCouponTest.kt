/*
 * Drives the add-coupon screen against the vouchers' Koin module, with its service replaced by an
 * in-test server. The server records each reservation and answers with a coupon, or with a
 * gateway's HTML page for the code GATEWAY. setUp starts Preferences, starts TrackingManager with
 * a sender that drops everything, and starts Koin with proxies that answer only the device ids and
 * the user's point by method name. The tests type a code, tap the add button, wait for the screen
 * to finish or for the error to show, and then check what was sent and what the screen returned or
 * displayed.
 */
package com.renretix.vouchers

import android.app.Activity
import android.os.Looper
import android.widget.Button
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.analytics.GoogleAnalytics
import com.renretix.activities.LocalBackend
import com.renretix.activities.shownTexts
import com.renretix.baseui.components.views.edittext.LabeledEditText
import com.renretix.baseui.deprecated.interfaces.ContextWrapperI
import com.renretix.baseui.deprecated.interfaces.FabricLogHelperI
import com.renretix.baseui.deprecated.interfaces.LocalUtilsI
import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.commons.flows.vouchers.VoucherFlows
import com.renretix.vouchers.delivery.checkout.CheckoutCouponsActivity
import com.renretix.baseui.di.ViewModelFactoryInjector
import com.renretix.commons.properties.AppProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.repository.CheckoutStateRepositoryImpl
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.servicecore.internal.scheduler.TaskSchedulerImpl
import com.renretix.models.models.Session
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.ExternalProperty
import com.renretix.tracking.core.Global
import com.renretix.tracking.googleanalytics.GoogleAnalyticsTrackingHelper
import com.renretix.tracking.internal.Sender
import com.renretix.tracking.internal.TrackingProperties
import com.renretix.servicecore.internal.localstorage.Preferences
import com.renretix.vouchers.delivery.addcoupon.AddCouponActivity
import com.renretix.vouchers.domain.model.Coupon
import com.renretix.vouchers.domain.model.UserCoupons
import com.renretix.vouchers.domain.model.VouchersService
import com.renretix.vouchers.infrastructure.di.VouchersModule
import java.lang.reflect.Proxy
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response

/**
 * Adding a coupon code from the coupons screen: the code is sent in capitals with the user's point, and the
 * screen returns the coupon reserved.
 */
@RunWith(RobolectricTestRunner::class)
class RewardsAddCouponTest {

    /**
     * Creates view models through their no-argument constructors. inject does nothing, so no view
     * model receives anything through this factory.
     */
    class Factory : ViewModelProvider.NewInstanceFactory(), ViewModelFactoryInjector {
        override fun inject(viewModel: ViewModel?) {}
    }

    /**
     * Returns a proxy that passes each called method's name to answer. When answer returns null,
     * the proxy gives false for a boolean return, 0L for a long and null otherwise; a method with
     * any other primitive return type would throw. For example, the AppProperties proxy answers
     * "device-1" for getDeviceId.
     */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            answer(m.name) ?: if (m.returnType == java.lang.Boolean.TYPE) false else if (m.returnType == java.lang.Long.TYPE) 0L else null
        } as T

    /**
     * Records each reservation that reached the server as (code, point).
     */
    private val reserved = mutableListOf<Pair<String, String>>()

    private val server = object : VouchersService {
        override suspend fun getUserCoupons(authorizationToken: String, userId: Long, countryId: Long, restaurantId: Long?) =
            UserCoupons()

        override suspend fun getReserveCoupon(
            authorizationToken: String, userId: Long, countryId: Long, code: String, deviceId: String,
            deviceIdLegacy: String, restaurantId: Long?, point: String
        ): Coupon {
            // a gateway in the way answers with its own page, not the service's JSON
            if (code == "GATEWAY") throw HttpException(Response.error<Coupon>(502, "<html>Bad gateway</html>".toResponseBody("text/html".toMediaType())))
            // Only reservations that get past the gateway case are recorded.
            reserved += code to point
            // The coupon's value is what the screen hands back under COUPON_VALUE.
            return Coupon(7L, false).apply { value = "$ 150" }
        }

        // Any call throws IllegalStateException.
        override suspend fun getCouponDetail(code: String, point: String): Coupon = error("not asked here")
    }

    /**
     * Implements every Sender method as a no-op, so tracking calls made by the screen go nowhere.
     */
    private val sender = object : Sender {
        override fun send(type: String, data: Map<String, Any?>, externalProperties: List<ExternalProperty>, sendTracking: Boolean) = Unit
        override suspend fun setExternalProperty(externalProperty: ExternalProperty, value: Any?, owner: String) = Unit
        override suspend fun setExternalProperties(vararg externalProperties: Pair<ExternalProperty, Any?>, owner: String) = Unit
        override fun setGlobal(type: Global, value: Any?) = Unit
        override fun setGlobals(vararg data: Pair<Global, Any?>) = Unit
        override fun logException(type: String, ex: Exception) = Unit
    }

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        Preferences.init(app)
        // The TrackingProperties object reads and writes this local var, so a client id saved
        // during the test is read back as that same id.
        var clientId = ""
        TrackingManager.init(sender, GoogleAnalyticsTrackingHelper(GoogleAnalytics.getInstance(app), object : TrackingProperties {
            override val googleClientId get() = clientId
            override fun saveGoogleClientId(googleClientId: String) { clientId = googleClientId }
        }))
        startKoinPeya {
            androidContext(app)
            // The override module is listed after VouchersModule's modules, and it replaces the
            // module's VouchersService with the in-test server.
            modules(VouchersModule.getAll() + module(override = true) {
                single<VouchersService>(override = true) { server }
                single { Session() }
                single<CheckoutStateRepository> { CheckoutStateRepositoryImpl() }
                single<TaskScheduler> { TaskSchedulerImpl() }
                single<ViewModelFactoryInjector> { Factory() }
                single { answering<LocalUtilsI> { null } }
                single { answering<ErrorManagerI> { null } }
                single { answering<NavigationCommandI> { null } }
                single { answering<ContextWrapperI> { null } }
                single { answering<FabricLogHelperI> { null } }
                // Only the two device-id getters get an answer. Every other AppProperties method
                // falls back to the proxy's defaults.
                single { answering<AppProperties> { if (it == "getDeviceId" || it == "getDeviceIdLegacy") "device-1" else null } }
                // This point is the one the reservation is expected to carry.
                single { answering<LocationDataRepository> { if (it == "getCurrentPoint") "-34.9,-56.1" else null } }
            })
        }
    }

    @After
    fun tearDown() {
        // Clears the tracking manager, so the next test's init starts from nothing.
        TrackingManager.clear()
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun aTypedCodeIsReservedInCapitalsAndTheCouponComesBack() {
        val controller = Robolectric.buildActivity(AddCouponActivity::class.java).setup()
        val screen = controller.get()
        val field = screen.findViewById<LabeledEditText>(R.id.editTextCouponCode)
        val add = screen.findViewById<Button>(R.id.buttonAddCoupon)

        // With "ab" (two characters) the button stays disabled, and with "promo10" it is enabled,
        // so the minimum length lies between the two.
        field.editText.setText("ab")
        assertFalse(add.isEnabled)
        field.editText.setText("promo10")
        assertTrue(add.isEnabled)
        add.performClick()

        // Polls for up to ten seconds. Each round runs the main looper's queued work and sleeps
        // briefly, because the reservation is a suspend call whose result comes back to the screen
        // later. The loop stops as soon as the screen is finishing.
        val end = System.currentTimeMillis() + 10_000
        while (!screen.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The lower-case code was sent in capitals, together with the point from the location
        // proxy.
        assertEquals(listOf("PROMO10" to "-34.9,-56.1"), reserved)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("$ 150", shadowOf(screen).resultIntent.getStringExtra(AddCouponActivity.COUPON_VALUE))
    }

    @Test
    fun aGatewaysPageInsteadOfTheServicesAnswerShowsTheGeneralError() {
        val screen = Robolectric.buildActivity(AddCouponActivity::class.java).setup().get()
        // Typed in lower case, this reaches the server as GATEWAY, which it answers with the 502
        // HTML page.
        screen.findViewById<LabeledEditText>(R.id.editTextCouponCode).editText.setText("gateway")
        screen.findViewById<Button>(R.id.buttonAddCoupon).performClick()
        val error = screen.getString(R.string.str_error_coupon_general_error)
        // The error is looked for among the texts shown anywhere in the screen's window.
        LocalBackend.waitFor { error in shownTexts(screen.window.decorView) }
        assertTrue(error in shownTexts(screen.window.decorView))
    }
}
