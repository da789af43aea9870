/*
 * Turns chat pushes into system notifications by filling in the hooks of the shared
 * NotificationBuilder base: the extra key, the intent used when the notification is tapped, the
 * channel, the notification builder and how the notification is posted. The tap intent goes to
 * NotificationsBroadcastReceiver. It carries an order-status deep link only when the payload's
 * channel has a name. The builder takes its title from the sender's name and its text from the
 * message.
 */
package com.renretix.chat.businesslogic.notifactions

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.renretix.chat.commons.Constants
import com.renretix.commons.properties.AppProperties
import com.renretix.notifications.businesslogic.broadcastreceivers.NotificationsBroadcastReceiver
import com.renretix.notifications.businesslogic.helpers.NotificationBuilder
import com.renretix.routing.businesslogic.DeeplinkBuilder
import org.json.JSONObject

/**
 * The chat's pushes (SendBird puts the message under "sendbird"): the sender's name and the text,
 * opening the order's status (a link under the app's own scheme), whose channel name the order id
 * is, when tapped.
 */
class SendBirdNotificationBuilder(context: Context, appProperties: AppProperties) :
    NotificationBuilder(context, appProperties) {

    override fun extraKey(): String = Constants.SENDBIRD_KEY

    override fun buildNotificationIntent(data: Map<String, String>, jsonObject: JSONObject): Intent =
        Intent(context, NotificationsBroadcastReceiver::class.java).apply {
            action = context.packageName + "..intent.APPBOY_NOTIFICATION_OPENED"
            // optString gives an empty value for a missing name, and takeIf drops it, so the
            // intent then has no data. For example, a channel named 123 yields a link with host
            // orderStatus and orderId=123.
            jsonObject.optJSONObject("channel")?.optString("name")?.takeIf { it.isNotEmpty() }?.let { orderId ->
                setData(Uri.parse(DeeplinkBuilder().host("orderStatus").queryParam("orderId", orderId).build(false)))
            }
        }

    override fun registerNotificationChannelIfNeeded(data: JSONObject) {
        // Notification channels exist only from API 26. On older versions the notification is
        // posted without one. Registering the same channel id again does not create a second
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(Constants.PRIMARY_CHANNEL_ID, appProperties.appName, NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }

    /**
     * The title falls back to the app name only when there is no sender object. A sender without a
     * name gives an empty title, and a missing message gives empty text.
     */
    override fun getNotificationBuilder(map: Map<String, String>, data: JSONObject): NotificationCompat.Builder? =
        NotificationCompat.Builder(context.applicationContext, Constants.PRIMARY_CHANNEL_ID)
            .setSmallIcon(appProperties.appNotificationIcon)
            .setContentTitle(data.optJSONObject("sender")?.optString("name") ?: appProperties.appName)
            .setContentText(data.optString("message"))
            .setContentIntent(intent)
            .setAutoCancel(true)
            .setWhen(notificationTime)

    /** One notification a chat, replaced by the next message. */
    override fun showNotification(notification: Notification, jsonObject: JSONObject) {
        notificationManager.notify(Constants.NOTIFICATION_ID, notification)
    }
}
