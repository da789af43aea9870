/*
 * Checks the link that CheckoutNavigationHelper opens to return to a vertical. Koin builds the
 * helper from CheckoutNavigationHelperDefinition, using a navigation proxy that records the link
 * string passed to goToDeeplinkActivity and an AppProperties proxy that reports the PEYA platform.
 * Two calls, one with a vertical name and one with null, must produce the two expected links in
 * that order.
 */
package com.renretix.checkout.businesslogic.handlers

import android.app.Activity
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.checkout.di.CheckoutNavigationHelperDefinition
import com.renretix.commons.properties.AppPlatform
import com.renretix.commons.properties.AppProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * From the checkout back to shopping: the order's vertical is opened through the app's verticals
 * link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CheckoutNavigationHelperTest {

    /**
     * Collects, in call order, the second argument of each goToDeeplinkActivity call.
     */
    private val opened = mutableListOf<String>()

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun theOrdersVerticalIsOpenedByItsLink() {
        // Stopped here as well as in tearDown, so no context from an earlier test is still running
        // when startKoinPeya starts.
        PeyaGlobalContext.stop()
        stopKoin()
        val navigation = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NavigationCommandI::class.java)) { _, method, args ->
            if (method.name == "goToDeeplinkActivity") opened += args[1] as String
            null
        } as NavigationCommandI
        val appProperties = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppProperties::class.java)) { _, method, _ ->
            if (method.name == "getAppPlatform") AppPlatform.PEYA else null
        } as AppProperties
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single { navigation }
                single { appProperties }
                factory(definition = CheckoutNavigationHelperDefinition)
            })
        }
        val helper = PeyaGlobalContext.get().koin.get<CheckoutNavigationHelper>()
        // The activity is only built, not created, and is simply handed to the helper.
        val activity = Robolectric.buildActivity(Activity::class.java).get()

        helper.toVerticalUsingDeepLink(activity, "groceries")
        // With null, the link has no bt query at all rather than an empty one.
        helper.toVerticalUsingDeepLink(activity, null)

        assertEquals(listOf("renretix://verticals?bt=groceries", "renretix://verticals"), opened)
    }
}
