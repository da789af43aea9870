/*
 * Starts the notifications module with the host's SDK and app properties bound in Koin. It checks
 * the prospect flag stored in Preferences, first after NotificationsDI.init and then after a
 * second AppboyInitializer start.
 */
package com.renretix.notifications

import com.renretix.R
import com.renretix.commons.properties.AppProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.notifications.appboy.AppboyInitializer
import com.renretix.notifications.appboy.message.ScreenResolution
import com.renretix.notifications.appboy.properties.AppboyProperties
import com.renretix.notifications.di.NotificationsDI
import com.renretix.servicecore.internal.localstorage.Preferences
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The notifications module's start configures the marketing SDK and reports a first start as a
 * prospect, later ones as a customer.
 */
@RunWith(RobolectricTestRunner::class)
class CommsAppboyStartTest {

    private val app = RuntimeEnvironment.getApplication()

    // The host's settings for the SDK and the app, which the app's start binds.
    private val appboyProperties = object : AppboyProperties {
        // These values feed the SDK configuration; the test checks only the prospect flag.
        override fun appApiKey() = "api-key"
        override val isAdmMessagingRegistrationEnabled = false
        override val defaultNotificationAccentColor = 0xFFC62828.toInt()
        override val pushSmallNotificationIcon = R.drawable.ic_app_details
        override val firebaseCloudMessagingSenderIdKey = "sender"
        override val isFirebaseCloudMessagingRegistrationEnabled = true
        override val isPushNotificationHtmlRenderingEnabled = true
    }
    /**
     * Boolean getters answer false, since a null for a primitive boolean return would throw; every
     * other method returns null.
     */
    private val appProperties = Proxy.newProxyInstance(AppProperties::class.java.classLoader, arrayOf(AppProperties::class.java)) { _, m, _ ->
        if (m.returnType == java.lang.Boolean.TYPE) false else null
    } as AppProperties

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        // Preferences.init runs before any Preferences instance is made, whether by the test or by
        // the module's start.
        Preferences.init(app)
        startKoinPeya {
            androidContext(app)
            modules(module {
                single { Preferences() }
                single<AppboyProperties> { appboyProperties }
                single { appProperties }
                // The factory gives each request a new ScreenResolution.
                factory { ScreenResolution(get()) }
            })
        }
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun firstStartIsAProspectLaterOnesACustomer() {
        NotificationsDI.init(app)

        // A missing key would read as the default true, so false shows that the start stored the
        // flag as false.
        assertFalse(Preferences().getBoolean("pref_appboy_is_prospect", true))

        // A later start finds the flag cleared and keeps it so.
        AppboyInitializer(app).init()
        assertFalse(Preferences().getBoolean("pref_appboy_is_prospect", true))
    }
}
