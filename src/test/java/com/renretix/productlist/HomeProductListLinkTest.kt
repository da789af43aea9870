package com.renretix.productlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.commons.flows.main.ApplicationFlows
import com.renretix.commons.properties.SessionProperties
import com.renretix.commons.properties.UserProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.koin.ModelsDI
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Country
import com.renretix.productlist.di.ProductListDI
import com.renretix.routing.businesslogic.DeeplinkRouter
import com.renretix.routing.businesslogic.legacy.LegacyDeeplinkDelegate
import com.renretix.routing.commons.DeeplinkLegacyNavigationResolver
import com.renretix.routing.di.RoutingDI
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
import java.lang.reflect.Proxy

/**
 * A product-list link is the router's once ProductListDI has run (its loader registered, its handler
 * bound): with no product-list screen in the app it takes the handler's failed path home and the
 * screen closes, instead of falling to the legacy links.
 */
@RunWith(RobolectricTestRunner::class)
class HomeProductListLinkTest {

    private val wentHome = mutableListOf<Activity>()
    private val navigations = mutableListOf<String>()

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        ModelsDI.init(RuntimeEnvironment.getApplication())
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(dependencies)
        }
        RoutingDI.init(RuntimeEnvironment.getApplication())
        ProductListDI.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun productListLinkGoesHome() {
        val link = "appb://product-list?products=1,2"
        val activity = Robolectric.buildActivity(Activity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()

        PeyaGlobalContext.get().koin.get<DeeplinkRouter>().resolveDeeplink(activity, link, true)

        val end = System.currentTimeMillis() + 10_000
        while (wentHome.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf(activity), wentHome)
        assertTrue(activity.isFinishing)
    }

    private val dependencies = module {
        single<NavigationCommandI> {
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NavigationCommandI::class.java)) { _, method, _ ->
                navigations += method.name
                null
            } as NavigationCommandI
        }
        single<ApplicationFlows> {
            object : ApplicationFlows {
                override fun gotoHome(sourceActivity: Activity) { wentHome += sourceActivity }
                override fun gotoHomeDeepLink(sourceActivity: Activity) = Unit
                override fun gotoSplashWithClearTaskFlag(sourceActivity: Activity) = Unit
                override fun openNotification(context: Context, intent: Intent, extras: Bundle?) = Unit
            }
        }
        single<DeeplinkLegacyNavigationResolver> {
            object : DeeplinkLegacyNavigationResolver {
                override fun gotoOrders(activity: Activity, isPush: Boolean) = Unit
                override fun gotoBrowserLink(activity: Activity?, url: String?) = Unit
                override fun goToAuthenticateWithOrder(activity: Activity?, userHash: String?, orderHash: String?) = Unit
                override fun gotoOrderReview(activity: Activity, pushReceived: Boolean, userHash: String?, orderHash: String?, channel: String) = Unit
                override fun gotoLogistic(activity: Activity?, code: String, data: String?) = Unit
            }
        }
        single<LegacyDeeplinkDelegate> {
            object : LegacyDeeplinkDelegate {
                override fun dispatchFrom(activity: Activity) = Unit
                override fun supportsUri(uri: String) = false
            }
        }
        single<UserProperties> {
            object : UserProperties {
                override fun hasUserHash() = false
                override fun isNew() = false
                override fun savePersonalizationData(data: MutableMap<String, Any>?) = Unit
                override fun userHash(): String? = null
                override fun userId(): Long? = null
            }
        }
        single<SessionProperties> {
            object : SessionProperties {
                override fun getCity(): City? = null
                override fun getCityName(): String? = null
                override fun getCountryCode(): String? = "uy"
                override fun getCountryId() = 3L
                override fun getCountryName(): String? = "Uruguay"
                override fun saveCountry(country: Country?) = Unit
            }
        }
    }
}
