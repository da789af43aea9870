/*
 * Launches OrderStatusDeepLinkerActivity under Robolectric with a Koin graph holding a new Session
 * and two dynamic proxies, then checks which navigation calls and which toast the launch produced.
 * open() clears any earlier graph and records every NavigationCommandI call into navigations. It
 * answers hasUserHash with the requested sign-in state and passes the given pairs as string
 * extras. The single test launches three times in a row and reuses the shared list, so it clears
 * the list before each later launch.
 */
package com.renretix.deeplinks

import android.content.Intent
import com.renretix.R
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.commons.properties.UserProperties
import com.renretix.deeplinks.activities.OrderStatusDeepLinkerActivity
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.models.Session
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * An order-status link or push without a session, or for a courier order, tells the user and sends them
 * to the shop list (a signed-in user's link opening the order's status is DeeplinksStartTest's).
 */
@RunWith(RobolectricTestRunner::class)
class ServicesOrderStatusDeepLinkTest {

    /**
     * Entries are the method name followed by its arguments after the first, in parentheses, so a
     * one-argument gotoShopList call is recorded as "gotoShopList()".
     */
    private val navigations = mutableListOf<String>()

    /**
     * Both contexts are stopped after every test, because starting Koin while one is already
     * running fails.
     */
    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    private fun open(signedIn: Boolean, vararg extras: Pair<String, String>) {
        // A test may call open() several times, so the graph left by the previous launch is torn
        // down first.
        PeyaGlobalContext.stop()
        stopKoin()
        val navigation = Proxy.newProxyInstance(NavigationCommandI::class.java.classLoader, arrayOf(NavigationCommandI::class.java)) { _, method, args ->
            navigations.add(method.name + args.drop(1).joinToString(",", "(", ")"))
            // Every navigation call returns null, which only suits methods with no result.
            null
        } as NavigationCommandI
        // Only hasUserHash is answered; every other UserProperties method returns null.
        val user = Proxy.newProxyInstance(UserProperties::class.java.classLoader, arrayOf(UserProperties::class.java)) { _, method, _ ->
            if (method.name == "hasUserHash") signedIn else null
        } as UserProperties
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single { Session() }
                single { navigation }
                single { user }
            })
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderStatusDeepLinkerActivity::class.java)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        // setup() drives the activity through create, start and resume, so its handling and any
        // navigation happen before open() returns.
        Robolectric.buildActivity(OrderStatusDeepLinkerActivity::class.java, intent).setup()
    }

    @Test
    fun withoutASessionOrForACourierOrderTheUserGoesToTheShopList() {
        // Signed out with an order id: the toast must be the session-not-started text.
        open(signedIn = false, "orderId" to "4321")
        assertEquals(listOf("gotoShopList()"), navigations)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.deeplink_session_not_started), ShadowToast.getTextOfLatestToast())

        navigations.clear()
        // Signed in but a COURIER order: only the navigation is checked, not the toast.
        open(signedIn = true, "orderId" to "4321", "businessType" to "COURIER")
        assertEquals(listOf("gotoShopList()"), navigations)

        navigations.clear()
        // Signed in with no extras at all, so no orderId: the toast falls back to the generic
        // error text.
        open(signedIn = true)
        assertEquals(listOf("gotoShopList()"), navigations)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_generic), ShadowToast.getTextOfLatestToast())
    }
}
