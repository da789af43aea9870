/*
 * Builds a custom-layout notification and gives the base builder its layout, its payload keys and
 * the view ids they style. extrasAreValid accepts the custom layout only when the payload flag is
 * true. A tap sends an intent to NotificationsBroadcastReceiver, with the payload's uri and
 * routing extras when the payload has them. stylingSetup applies the JSON styling in a fixed
 * order.
 */
package com.renretix.notifications.businesslogic.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.renretix.commons.properties.AppProperties
import com.renretix.notifications.R
import com.renretix.notifications.businesslogic.broadcastreceivers.NotificationsBroadcastReceiver
import com.renretix.routing.businesslogic.legacy.entities.LegacyDeeplinkIntentWrapper
import org.json.JSONObject

class NotificationBuilderImpl(context: Context, appProperties: AppProperties) :
    NotificationBuilder(context, appProperties) {

    /**
     * The intent names the receiver class explicitly and prefixes the action with the package
     * name. Deeplink data is added to this same intent before it is returned.
     */
    override fun buildNotificationIntent(data: Map<String, String>, jsonObject: JSONObject): Intent =
        Intent(context, NotificationsBroadcastReceiver::class.java).apply {
            action = context.packageName + "..intent.APPBOY_NOTIFICATION_OPENED"
            setupNotificationAsDeeplinkIfNeeded(data, this)
        }

    override fun contentViewSmallLayout() = R.layout.custom_notification

    /**
     * A missing key gives false. A value that org.json cannot read as a boolean or as
     * "true"/"false" makes getBoolean throw JSONException.
     */
    override fun extrasAreValid(data: JSONObject): Boolean {
        return data.has("use_custom_notification_layout") && data.getBoolean("use_custom_notification_layout")
    }

    /**
     * This reads contentViewSmall, intent and notificationTime from the base builder, so they must
     * already be set. Auto-cancel removes the notification once it is tapped.
     */
    override fun getNotificationBuilder(map: Map<String, String>, data: JSONObject): NotificationCompat.Builder? {
        return NotificationCompat.Builder(context.applicationContext, "notification_custom")
            .setSmallIcon(appProperties.appNotificationIcon)
            .setContent(contentViewSmall)
            .setContentTitle(appProperties.appName)
            .setContentIntent(intent)
            .setAutoCancel(true)
            .setWhen(notificationTime)
    }

    override fun extraKey() = "extra"

    /**
     * Description text and its colour both target tvDescription, and title text and its colour
     * both target tvTitle.
     */
    override fun notificationBackgroundProperties() = NotificationSetupProperty("notification_background_url", R.id.ivBackground)

    override fun notificationDescriptionColorProperties() = NotificationSetupProperty("notification_description_text_color", R.id.tvDescription)

    override fun notificationDescriptionProperties() = NotificationSetupProperty("a", R.id.tvDescription)

    override fun notificationIconUrl() = NotificationSetupProperty("app_icon_url", appProperties.appNotificationIcon)

    override fun notificationTextProperties() = NotificationSetupProperty("app_label_text_color", R.id.tvAppName)

    override fun notificationTitleColorProperties() = NotificationSetupProperty("notification_title_text_color", R.id.tvTitle)

    override fun notificationTitleProperties() = NotificationSetupProperty("t", R.id.tvTitle)

    /**
     * Setup uri from base notification payload
     */
    override fun setupNotificationAsDeeplinkIfNeeded(data: Map<String, String>, intent: Intent): Intent = intent.apply {
        // The two branches are independent. A payload can add the uri, the push extras, both or
        // neither, and with neither the intent is returned unchanged.
        if (data.containsKey("uri")) {
            setData(Uri.parse(data["uri"]))
            putExtra("appboy_push", true)
        }
        // The app's own pushes name their type (review, confirmation, rejection, logistics), by which the launcher
        // routes their tap, with what that route reads: a review's user and order hashes, a logistics page.
        data[LegacyDeeplinkIntentWrapper.EXTRA_PUSH_TYPE]?.let {
            putExtra(LegacyDeeplinkIntentWrapper.EXTRA_PUSH, true)
            putExtra(LegacyDeeplinkIntentWrapper.EXTRA_PUSH_TYPE, it)
            // Only keys present in the payload are copied. For example, a payload with a push type
            // and only EXTRA_ORDER_HASH gets the push flag, the type and the order hash.
            with(LegacyDeeplinkIntentWrapper) { listOf(EXTRA_USER_HASH, EXTRA_ORDER_HASH, EXTRA_LOGISTIC_URL) }
                .forEach { key -> data[key]?.let { value -> putExtra(key, value) } }
        }
    }

    /**
     * The order is background, icon, label colour, title, then description.
     */
    override fun stylingSetup(data: JSONObject) {
        setupBackgroundUrl(data)
        setupIcon(data)
        setupLabelTextColor(data)
        setupLabelTitleProperties(data)
        setupLabelDescriptionProperties(data)
    }
}
