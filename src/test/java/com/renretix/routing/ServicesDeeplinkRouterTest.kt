/*
 * Runs a food category deep link through FoodDeeplinkerHandler with RoutingDI wired over fakes,
 * and checks where the link navigates and what it leaves in the session. setUp stops any
 * container, initialises ModelsDI, starts Koin with the fakes in dependencies, and only then
 * initialises RoutingDI. The NavigationCommandI fake is a proxy that records the name of each
 * method called on it into navigations, which the test polls. The other fakes do nothing, and the
 * session properties report country "uy" with no city.
 */
package com.renretix.routing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.commons.flows.main.ApplicationFlows
import com.renretix.deeplinks.activities.FoodDeeplinkerHandler
import com.renretix.models.koin.ModelsDI
import com.renretix.models.models.Session
import com.renretix.models.models.deeplinks.DeepLinkType
import com.renretix.commons.properties.SessionProperties
import com.renretix.commons.properties.UserProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Country
import com.renretix.routing.businesslogic.legacy.LegacyDeeplinkDelegate
import com.renretix.routing.commons.DeeplinkLegacyNavigationResolver
import com.renretix.routing.di.RoutingDI
import com.renretix.shoplist.ui.presenter.managers.InitialDataManager
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The links of RoutingDI: a food category link keeps its category and filters in the session's deep
 * link and opens the vertical (a link-less screen going home is DeeplinksStartTest's, under the start).
 */
@RunWith(RobolectricTestRunner::class)
class ServicesDeeplinkRouterTest {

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
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun foodCategoryLinkOpensTheVerticalWithTheLinksFilters() {
        // A bare Activity with an empty Intent serves as the source activity for the handler.
        val activity = Robolectric.buildActivity(Activity::class.java, Intent()).setup().get()
        // The Session comes from the global container started in setUp, so the deep link stored in
        // it can be checked after the handler runs.
        val session = PeyaGlobalContext.get().koin.get<Session>()

        // In the link, categoria carries the food category and channels a comma-separated list.
        FoodDeeplinkerHandler().evaluateAndExecute(
            activity, null, "renretix://comidas/pizza?categoria=pizza&channels=promo,new", false, false
        )

        // Handling may finish after the call returns, so the main looper is drained every 20 ms
        // until a navigation is recorded or 10 seconds pass. The assertions run either way.
        val end = System.currentTimeMillis() + 10_000
        while (navigations.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Exactly one navigation call must have been made, and it must be gotoVertical.
        assertEquals(listOf("gotoVertical"), navigations)
        assertEquals(DeepLinkType.DEEPLINK_CATEGORY_FOOD, session.deepLink.type)
        assertEquals("pizza", session.deepLink.foodCategory)
        // "promo,new" is split on the comma into two channels, kept in link order.
        assertEquals(listOf("promo", "new"), session.deepLink.channels.toList())
    }

    /**
     * Filled by the proxy in dependencies; this property is initialised before dependencies, which
     * refers to it.
     */
    private val navigations = mutableListOf<String>()

    private val dependencies = module {
        single { InitialDataManager() }
        single<NavigationCommandI> {
            // Each call on the interface is recorded by method name and answered with null. That
            // fits only methods returning void or an object, because null can't be unboxed into a
            // primitive return.
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NavigationCommandI::class.java)) { _, method, _ ->
                navigations += method.name
                null
            } as NavigationCommandI
        }
        single<ApplicationFlows> {
            object : ApplicationFlows {
                override fun gotoHome(sourceActivity: Activity) = Unit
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
        // The legacy delegate answers false for every uri and dispatches nothing.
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
