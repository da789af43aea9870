package com.renretix.vouchers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.analytics.GoogleAnalytics
import com.renretix.baseui.deprecated.interfaces.ContextWrapperI
import com.renretix.baseui.deprecated.interfaces.FabricLogHelperI
import com.renretix.baseui.deprecated.interfaces.LocalUtilsI
import com.renretix.baseui.di.ViewModelFactoryInjector
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.models.Session
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.ExternalProperty
import com.renretix.tracking.core.Global
import com.renretix.tracking.googleanalytics.GoogleAnalyticsTrackingHelper
import com.renretix.tracking.internal.Sender
import com.renretix.tracking.internal.TrackingProperties
import com.renretix.vouchers.delivery.help.StaticHelpActivity
import com.renretix.vouchers.infrastructure.di.VouchersModule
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

/**
 * The coupons help opens through the vouchers module's view model, shows how coupons work and
 * reports the screen as opened.
 */
@RunWith(RobolectricTestRunner::class)
class RewardsCouponsHelpTest {

    class Factory : ViewModelProvider.NewInstanceFactory(), ViewModelFactoryInjector {
        override fun inject(viewModel: ViewModel?) {}
    }

    // The host's own collaborators of every screen, which the app's start binds.
    private inline fun <reified T> inert(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        if (m.returnType == java.lang.Boolean.TYPE) false else null
    } as T

    private val sent = mutableListOf<Pair<String, Map<String, Any?>>>()

    private val sender = object : Sender {
        override fun send(type: String, data: Map<String, Any?>, externalProperties: List<ExternalProperty>, sendTracking: Boolean) {
            sent += type to data.toMap()
        }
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
        var clientId = ""
        TrackingManager.init(sender, GoogleAnalyticsTrackingHelper(GoogleAnalytics.getInstance(app), object : TrackingProperties {
            override val googleClientId get() = clientId
            override fun saveGoogleClientId(googleClientId: String) { clientId = googleClientId }
        }))
        startKoinPeya {
            androidContext(app)
            modules(VouchersModule.getAll() + module {
                single { Session() }
                single<ViewModelFactoryInjector> { Factory() }
                single { inert<LocalUtilsI>() }
                single { inert<ContextWrapperI>() }
                single { inert<FabricLogHelperI>() }
            })
        }
    }

    @After
    fun tearDown() {
        TrackingManager.clear()
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun helpShowsHowCouponsWorkAndIsTracked() {
        val screen = Robolectric.buildActivity(StaticHelpActivity::class.java).setup().get()

        val texts = mutableListOf<String>()
        val root = screen.window.decorView
        fun collect(v: android.view.View) {
            if (v is android.widget.TextView) texts += v.text.toString()
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(root)
        assertTrue(texts.contains(screen.getString(R.string.coupons_help_title)))
        assertEquals(listOf("screen_opened"), sent.map { it.first })
        assertEquals("VouchersStaticHelp", sent.single().second["screenName"])
    }
}
