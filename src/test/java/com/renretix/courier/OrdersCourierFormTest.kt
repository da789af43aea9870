package com.renretix.courier

import android.app.Activity
import android.app.Application
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renretix.baseui.deprecated.interfaces.ContextWrapperI
import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.baseui.deprecated.interfaces.FabricLogHelperI
import com.renretix.baseui.deprecated.interfaces.LocalUtilsI
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.baseui.di.ViewModelFactoryInjector
import com.renretix.commons.flows.courier.CourierFlows
import com.renretix.commons.flows.orderstatus.OrderStatusFlows
import com.renretix.commons.flows.useractivation.UserActivationFlows
import com.renretix.commons.properties.UserProperties
import com.renretix.courier.di.CourierDI
import com.renretix.courier.view.activities.CourierWebFormActivity
import com.renretix.courier.view.customviews.CourierDialog
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.servicecore.internal.core.ServiceProperties
import com.renretix.servicecore.internal.providers.MWebUrlProvider
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowDialog

/**
 * Sending a package: the courier flow (through CourierDI) opens the web form for a logged-in user,
 * the form loads its url for the user's place, and the form's order-created page closes it with
 * RESULT_OK; a logged-out user is asked to log in instead.
 */
@RunWith(RobolectricTestRunner::class)
class OrdersCourierFormTest {

    class Factory : ViewModelProvider.NewInstanceFactory(), ViewModelFactoryInjector {
        override fun inject(viewModel: ViewModel?) {}
    }

    private var userHash = "hash"

    // The host's collaborators that the app's start binds; each answers from the given map.
    private inline fun <reified T> fake(answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            when {
                m.name == "userHash" -> userHash
                m.name in answers -> answers[m.name]
                m.returnType == java.lang.Boolean.TYPE -> false
                m.returnType == java.lang.Long.TYPE -> 0L
                m.returnType == java.lang.Double.TYPE -> 0.0
                else -> null
            }
        } as T

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        val app: Application = RuntimeEnvironment.getApplication()
        startKoinPeya {
            androidContext(app)
            modules(module {
                single<ViewModelFactoryInjector> { Factory() }
                single { fake<LocalUtilsI>() }
                single { fake<ContextWrapperI>() }
                single { fake<FabricLogHelperI>() }
                single { Session() }
                single { fake<TaskScheduler>() }
                single { fake<ErrorManagerI>() }
                single { fake<NavigationCommandI>() }
                single { fake<ReportHandlerInterface>() }
                single { fake<UserProperties>() }
                single { fake<UserActivationFlows>() }
                single { fake<OrderStatusFlows>() }
                single { fake<ServiceProperties>(mapOf("getApiToken" to "tok")) }
                single {
                    fake<LocationDataRepository>(
                        mapOf(
                            "getSelectedCountry" to com.renretix.models.models.location.Country(),
                            "getCurrentLatitude" to -34.5,
                            "getCurrentLongitude" to -58.4,
                            "getCountryId" to 3L
                        )
                    )
                }
                single<MWebUrlProvider> {
                    object : MWebUrlProvider {
                        override fun getBaseUrl() = "https://m.example"
                    }
                }
            })
        }
        CourierDI.init(app)
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    private fun courierFlows(): CourierFlows = PeyaGlobalContext.get().koin.get(CourierFlows::class)

    @Test
    fun formOpensForTheUsersPlaceAndClosesOnceTheOrderIsCreated() {
        val source = Robolectric.buildActivity(Activity::class.java).setup().get()

        courierFlows().goToCourierWebForm(source, true)
        val started = shadowOf(source).nextStartedActivityForResult
        assertEquals(CourierWebFormActivity::class.java.name, started.intent.component!!.className)
        assertEquals(10, started.requestCode)

        val form = Robolectric.buildActivity(CourierWebFormActivity::class.java, started.intent).setup().get()
        val webView = form.findViewById<WebView>(R.id.courierWebView)
        assertEquals(
            "https://m.example/courier?at=tok&lat=-34.5&lng=-58.4&country=3",
            shadowOf(webView).lastLoadedUrl
        )

        val client = shadowOf(webView).webViewClient
        assertEquals(false, client.shouldOverrideUrlLoading(webView, "https://m.example/courier/step2"))
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://m.example/courier/order-created?id=9"))
        assertTrue(form.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
    }

    @Test
    fun loggedOutUserIsAskedToLogInAndNoFormOpens() {
        userHash = ""
        val source = Robolectric.buildActivity(Activity::class.java).setup().get()

        courierFlows().goToCourierWebForm(source, true)

        assertEquals(null, shadowOf(source).nextStartedActivity)
        assertTrue(ShadowDialog.getLatestDialog() is CourierDialog)
    }
}
