/*
 * Receives Firebase messages and token refreshes. Each message's data goes first as Intent extras
 * to SilentPushUpdater. It then passes through a chain of NotificationBuilders, with a callback
 * that runs the base class handling. New tokens reach the base class, then RefreshTokenUpdater.
 */
package com.renretix.notifications.services

import android.content.Intent
import com.appboy.AppboyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.notifications.businesslogic.entities.NotificationMessage
import com.renretix.notifications.businesslogic.helpers.NotificationBuilder
import com.renretix.notifications.businesslogic.push.SilentPushUpdater
import com.renretix.notifications.businesslogic.token.RefreshTokenUpdater
import org.koin.core.qualifier.named

class FirebaseAppboyService: AppboyFirebaseMessagingService(), PeyaKoinComponent {

    private val notificationsBuildersList: List<NotificationBuilder> by inject()
    private val refreshTokenCallback: RefreshTokenUpdater by inject()
    private val originalBuilder: NotificationBuilder by inject(named("InternalNotificationBuilder"))
    private val silentPushUpdater: SilentPushUpdater by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The push's data, as extras, reaches the silent-push listeners (the order on screen refreshes).
        silentPushUpdater.onSilentPushUpdater(Intent().apply { remoteMessage.data.forEach { (key, value) -> putExtra(key, value) } })
        // Links the injected builders with withHandler, each to the one before it, starting from
        // originalBuilder. For [A, B], A gets originalBuilder, B gets A, and B runs
        // buildNotification. An empty list leaves originalBuilder to build.
        notificationsBuildersList
            .fold(originalBuilder) { param, next ->
                next.withHandler(param)
                next
            }
            .buildNotification(NotificationMessage(remoteMessage.data)) {
                super.onMessageReceived(remoteMessage)
            }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        refreshTokenCallback.onRefreshToken(token)
    }
}
