/*
 * Sends the install-referrer broadcast to the app's own package and lets the manifest's receiver
 * handle it. Koin holds real Preferences and AppboyConfiguration, plus two analytics receivers
 * that only record what they are handed. Each test checks what the receiver wrote to Preferences
 * and the order of the forwarded referrers.
 */
package com.renretix.notifications

import android.content.Context
import android.content.Intent
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.notifications.appboy.configuration.AppboyConfiguration
import com.renretix.notifications.appboy.configuration.AppboyConfigurationImpl
import com.renretix.notifications.businesslogic.referrer.AdjustAnalyticsReceiver
import com.renretix.notifications.businesslogic.referrer.GoogleAnalyticsReceiver
import com.renretix.servicecore.internal.localstorage.Preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The install-referrer broadcast, delivered through the manifest's receiver, stores the decoded
 * referrer, its gclid and the install time, and hands the intent on to both analytics receivers.
 */
@RunWith(RobolectricTestRunner::class)
class CommsInstallReferrerTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each entry is the receiver's name and the referrer extra it got, in call order.
     */
    private val forwarded = mutableListOf<String>()

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        Preferences.init(app)
        startKoinPeya {
            androidContext(app)
            modules(module {
                single { Preferences() }
                single<AppboyConfiguration> { AppboyConfigurationImpl(app) }
                single<AdjustAnalyticsReceiver> {
                    object : AdjustAnalyticsReceiver {
                        override fun onReceive(context: Context, intent: Intent) {
                            forwarded.add("adjust:" + intent.getStringExtra("referrer"))
                        }
                    }
                }
                single<GoogleAnalyticsReceiver> {
                    object : GoogleAnalyticsReceiver {
                        override fun onReceive(context: Context, intent: Intent) {
                            forwarded.add("google:" + intent.getStringExtra("referrer"))
                        }
                    }
                }
            })
        }
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    private fun sendReferrer(referrer: String) {
        // setPackage limits delivery to this app, and idling the main looper runs the receiver
        // before the assertions.
        app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName).putExtra("referrer", referrer))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun referrerIsStoredWithItsGclidAndHandedOn() {
        val encoded = "utm_source%3Dgoogle%26gclid%3Dabc123"

        sendReferrer(encoded)

        // The stored referrer is URL-decoded, and its gclid parameter is stored on its own.
        assertEquals("utm_source=google&gclid=abc123", Preferences.getReferrer())
        assertEquals("abc123", Preferences.getGclid())
        assertEquals("broadcast", Preferences().getString("pref_last_tracking_state"))
        // The install time is only checked as present, since its value depends on the clock.
        assertTrue(!Preferences().getString("pref_install").isNullOrEmpty())
        // Adjust gets the intent before Google, and both see the referrer still encoded.
        assertEquals(listOf("adjust:$encoded", "google:$encoded"), forwarded)
    }

    @Test
    fun referrerWithoutGclidClearsAnEarlierOne() {
        // The second referrer carries no gclid, so the stored gclid is expected to end up empty
        // rather than keep "old".
        sendReferrer("gclid=old")
        sendReferrer("utm_source=mail")

        assertEquals("utm_source=mail", Preferences.getReferrer())
        assertTrue(Preferences.getGclid().isEmpty())
    }

    @Test
    fun aReferrerWithAPercentSignThatEscapesNothingIsLeftAside() {
        // "%of" is not a valid escape, so decoding fails. The test expects no referrer stored and
        // no receiver called.
        sendReferrer("utm_campaign=50%off")

        assertTrue(Preferences.getReferrer().isEmpty() && forwarded.isEmpty())
    }
}
