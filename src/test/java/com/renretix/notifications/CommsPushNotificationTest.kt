/*
 * Feeds pushes and a new token to the real FirebaseAppboyService, started through Robolectric.
 * Koin holds the app's own notification builder, the token and silent-push managers, and a proxy
 * for the app properties. Posted notifications are read back from the shadow NotificationManager,
 * and a notification's tap intent from its shadow PendingIntent.
 */
package com.renretix.notifications

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.renretix.R
import com.renretix.commons.properties.AppProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.notifications.businesslogic.broadcastreceivers.NotificationsBroadcastReceiver
import com.renretix.notifications.businesslogic.helpers.NotificationBuilder
import com.renretix.notifications.businesslogic.helpers.NotificationBuilderImpl
import com.renretix.notifications.businesslogic.push.SilentPushManagerImpl
import com.renretix.notifications.businesslogic.push.SilentPushUpdater
import com.renretix.notifications.businesslogic.token.RefreshToken
import com.renretix.notifications.businesslogic.token.RefreshTokenManager
import com.renretix.notifications.businesslogic.token.RefreshTokenManagerImpl
import com.renretix.notifications.businesslogic.token.RefreshTokenUpdater
import com.renretix.notifications.services.FirebaseAppboyService
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * A push with the app's own layout becomes a notification whose tap reaches the notifications
 * receiver with the push's deep link; a push no builder takes posts nothing of the app's; a new
 * push token reaches the token listeners.
 */
@RunWith(RobolectricTestRunner::class)
class CommsPushNotificationTest {

    private val app = RuntimeEnvironment.getApplication()

    // The host's app properties: the notification icon and the app's name.
    private val appProperties = Proxy.newProxyInstance(AppProperties::class.java.classLoader, arrayOf(AppProperties::class.java)) { _, m, _ ->
        when (m.name) {
            "getAppNotificationIcon" -> R.drawable.ic_app_details
            "getAppName" -> "RenreTix"
            else -> null
        }
    } as AppProperties

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(app)
            modules(module {
                // The list of builders is bound empty; the named internal builder below is bound
                // on its own.
                single<List<NotificationBuilder>> { arrayListOf() }
                single { RefreshTokenManagerImpl() }
                // Each request gets a new SilentPushManagerImpl.
                factory<SilentPushUpdater> { SilentPushManagerImpl() }
                // One RefreshTokenManagerImpl backs both the updater and the manager. A token the
                // service passes to the updater therefore reaches callbacks added through the
                // manager.
                factory<RefreshTokenUpdater> { get<RefreshTokenManagerImpl>() }
                single<RefreshTokenManager> { get<RefreshTokenManagerImpl>() }
                // Each request builds a new NotificationBuilderImpl with the proxy's icon and app
                // name.
                factory<NotificationBuilder>(named("InternalNotificationBuilder")) { NotificationBuilderImpl(get(), appProperties) }
            })
        }
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    private fun push(data: Map<String, String>) {
        // A fresh service for each push, created through its onCreate, is handed the data as a
        // RemoteMessage built from a Bundle of strings.
        val service = Robolectric.buildService(FirebaseAppboyService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))
    }

    /**
     * Read anew on each use, so it lists what has been posted so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun customPushIsShownAndItsTapOpensTheDeepLink() {
        // The extra JSON asks for the app's own layout, and uri is the deep link the tap must
        // carry.
        push(
            mapOf(
                "t" to "Your order",
                "a" to "is on its way",
                "uri" to "renretix://app.example/orderStatus?orderId=7",
                "extra" to "{\"use_custom_notification_layout\":true,\"t\":\"Your order\",\"a\":\"is on its way\"}"
            )
        )

        assertEquals(1, notifications.size)
        // savedIntent is the intent wrapped in the content PendingIntent. It must target the
        // notifications receiver, carry the uri as its data and have appboy_push set to true.
        val tap = shadowOf(notifications.single().contentIntent).savedIntent
        assertEquals(NotificationsBroadcastReceiver::class.java.name, tap.component?.className)
        assertEquals("renretix://app.example/orderStatus?orderId=7", tap.dataString)
        assertTrue(tap.getBooleanExtra("appboy_push", false))
    }

    @Test
    fun pushWithoutTheAppsLayoutIsLeftToTheMarketingSdk() {
        // There is no extra, so no request for the app's layout; the test expects no notification
        // to be posted.
        push(mapOf("t" to "Promo", "a" to "2x1 today"))

        assertTrue(notifications.isEmpty())
    }

    @Test
    fun newTokenReachesTheTokenListeners() {
        val tokens = mutableListOf<String?>()
        // The callback joins through the manager bound in Koin, the same instance the service's
        // updater resolves to.
        PeyaGlobalContext.get().koin.get<RefreshTokenManager>().addCallback(object : RefreshToken {
            override fun onRefreshToken(token: String?) { tokens.add(token) }
        })

        Robolectric.buildService(FirebaseAppboyService::class.java).create().get().onNewToken("token-1")

        assertEquals(listOf<String?>("token-1"), tokens)
    }
}
