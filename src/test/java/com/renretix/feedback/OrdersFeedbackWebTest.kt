package com.renretix.feedback

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renretix.baseui.deprecated.interfaces.ContextWrapperI
import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.baseui.deprecated.interfaces.FabricLogHelperI
import com.renretix.baseui.deprecated.interfaces.LocalUtilsI
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.baseui.di.ViewModelFactoryInjector
import com.renretix.baseui.koin.webviewModule
import com.renretix.baseui.views.PeyaLoaderSplash
import com.renretix.commons.flows.feedback.FeedbackFlows
import com.renretix.commons.properties.AppProperties
import com.renretix.commons.properties.UserProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.feedback.di.FeedbackDI
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.servicecore.apiclients.AppInitApiClient
import com.renretix.feedback.view.activities.FeedbackWebActivity
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.servicecore.internal.interceptors.header.WebHeaderAttaching
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/**
 * Giving feedback on an order: the feedback flow (through FeedbackDI) opens the web form for a
 * logged-in user, the form shows the loader and loads the feedback page for the user's country and
 * order; a logged-out user gets no form.
 */
@RunWith(RobolectricTestRunner::class)
class OrdersFeedbackWebTest {

    class Factory : ViewModelProvider.NewInstanceFactory(), ViewModelFactoryInjector {
        override fun inject(viewModel: ViewModel?) {}
    }

    private var userHash = "hash"

    private inline fun <reified T> fake(answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            when {
                m.name == "userHash" -> userHash
                m.name in answers -> answers[m.name]
                m.returnType == java.lang.Boolean.TYPE -> false
                m.returnType == java.lang.Long.TYPE -> 0L
                m.returnType == java.lang.Integer.TYPE -> 0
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
                single<MutableList<Any>>(named("deeplinkHandlers")) { mutableListOf() }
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
                single { fake<AppProperties>() }
                single { fake<FwfExecutor>() }
                single { fake<AppInitApiClient>() }
                single { fake<LocationDataRepository>(mapOf("getCountryCode" to "ar")) }
                // The network headers the host adds: the page is loaded with the headers it is given.
                single<WebHeaderAttaching> {
                    Proxy.newProxyInstance(WebHeaderAttaching::class.java.classLoader, arrayOf(WebHeaderAttaching::class.java)) { _, m, args ->
                        if (m.name == "attachAndLoadHttpInterceptors") {
                            @Suppress("UNCHECKED_CAST")
                            (args[1] as WebView?)?.loadUrl(args[0] as String, (args[2] as Map<String, String>?).orEmpty())
                        }
                        null
                    } as WebHeaderAttaching
                }
            }, webviewModule)
        }
        FeedbackDI.init(app)
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    private fun feedbackFlows(): FeedbackFlows = PeyaGlobalContext.get().koin.get(FeedbackFlows::class)

    @Test
    fun formOpensAndLoadsTheFeedbackPageForTheOrder() {
        val source = Robolectric.buildActivity(Activity::class.java).setup().get()

        feedbackFlows().goToFeedbackWebReview(source, hashMapOf("orderId" to "77", "origin" to "home"), false)
        val started = shadowOf(source).nextStartedActivityForResult
        assertEquals(FeedbackWebActivity::class.java.name, started.intent.component!!.className)
        assertEquals(203, started.requestCode)

        val form = Robolectric.buildActivity(FeedbackWebActivity::class.java, started.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, form.findViewById<PeyaLoaderSplash>(R.id.feedbackLoader).visibility)
        val webView = form.findViewById<WebView>(R.id.webView)
        assertEquals(
            "https://web-apps.delivery.example/feedback/dynamic?c=.ar&orderId=77&language=es",
            shadowOf(webView).lastLoadedUrl
        )
    }

    @Test
    fun loggedOutUserGetsNoForm() {
        userHash = ""
        val source = Robolectric.buildActivity(Activity::class.java).setup().get()

        feedbackFlows().goToFeedbackWebReview(source, hashMapOf("orderId" to "77"), false)

        assertNull(shadowOf(source).nextStartedActivity)
    }
}
