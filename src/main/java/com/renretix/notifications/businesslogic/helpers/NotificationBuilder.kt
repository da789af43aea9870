/*
 * Builds and posts custom-layout notifications from push data maps as a chain of handlers.
 * buildNotification checks whether this handler resolves the message, meaning its data holds
 * extraKey(). If not, it passes the message to the handler set with withHandler, or calls
 * fallbackAction when there is none. A resolving handler parses that entry as JSON and sets up an
 * id, a timestamp and a RemoteViews in prepare. It then runs the validation, styling,
 * pending-intent, channel, builder and show hooks in that order. getNotificationBuilder returns
 * null by default, so nothing is posted unless a subclass supplies a builder.
 */
package com.renretix.notifications.businesslogic.helpers

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.renretix.commons.properties.AppProperties
import com.renretix.notifications.R
import com.renretix.notifications.businesslogic.entities.NotificationMessage
import com.renretix.notifications.extensions.setupColorResource
import com.renretix.notifications.extensions.setupImageResource
import com.renretix.notifications.extensions.setupString
import org.json.JSONObject

abstract class NotificationBuilder(protected val context: Context, protected val appProperties: AppProperties) {

    companion object {
        const val APP_ICON_URL = "app_icon_url"
        const val PUSH_CONTENT_KEY = "a"
        const val PUSH_TITLE_KEY = "t"
        const val APPBOY_PUSH_EXTRA = "appboy_push"
        const val USE_CUSTOM_NOTIFICATION_LAYOUT = "use_custom_notification_layout"
        const val APP_LABEL_TEXT_COLOR = "app_label_text_color"
        const val NOTIFICATION_DESCRIPTION_TEXT_COLOR = "notification_description_text_color"
        const val NOTIFICATION_TITLE_TEXT_COLOR = "notification_title_text_color"
        const val NOTIFICATION_CHANNEL_ID = "notification_custom"
        const val NOTIFICATION_BACKGROUND_URL = "notification_background_url"
    }

    protected val notificationManager: NotificationManager
    /**
     * Null marks the end of the chain, where an unresolved message goes to fallbackAction.
     */
    private var nextHandler: NotificationBuilder? = null
    /**
     * Per-message state is overwritten on each resolved message, so one instance keeps only the
     * latest message's values.
     */
    protected var notification: Notification? = null
    /**
     * Assigned only in prepare, so reading it before a message carrying extraKey() has been
     * prepared throws UninitializedPropertyAccessException.
     */
    lateinit var contentViewSmall: RemoteViews
    protected var intent: PendingIntent? = null
    protected var notificationTime: Long = 0
    /**
     * Comes from View.generateViewId and serves as both the notification id and the PendingIntent
     * request code.
     */
    protected var notificationId: Int = 0

    init {
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * The defaults pair a payload key with a view in the custom layout; title text and title color
     * both target R.id.tvTitle.
     */
    open fun notificationTitleProperties(): NotificationSetupProperty =
        NotificationSetupProperty(PUSH_TITLE_KEY, R.id.tvTitle)

    open fun notificationDescriptionProperties(): NotificationSetupProperty =
        NotificationSetupProperty(PUSH_CONTENT_KEY, R.id.tvDescription)

    open fun notificationTitleColorProperties(): NotificationSetupProperty =
        NotificationSetupProperty(NOTIFICATION_TITLE_TEXT_COLOR, R.id.tvTitle)

    open fun notificationTextProperties(): NotificationSetupProperty =
        NotificationSetupProperty(APP_LABEL_TEXT_COLOR, R.id.tvAppName)

    open fun notificationDescriptionColorProperties(): NotificationSetupProperty =
        NotificationSetupProperty(NOTIFICATION_DESCRIPTION_TEXT_COLOR, R.id.tvDescription)

    open fun notificationBackgroundProperties(): NotificationSetupProperty =
        NotificationSetupProperty(NOTIFICATION_BACKGROUND_URL, R.id.ivBackground)

    /**
     * The second value comes from appProperties rather than from a layout view id.
     */
    open fun notificationIconUrl(): NotificationSetupProperty =
        NotificationSetupProperty(APP_ICON_URL, appProperties.getAppNotificationIcon())

    /**
     * Used by canResolve, prepare and convertToJsonObject, so overriding it changes all three
     * together.
     */
    open fun extraKey(): String = "extra"

    open fun contentViewSmallLayout(): Int = R.layout.custom_notification

    open fun getNotificationBuilder(map: Map<String, String>, data: JSONObject): NotificationCompat.Builder? = null

    open fun convertToJsonObject(messageData: Map<String, String>): JSONObject {
        // Reached only after prepare has confirmed the key exists; malformed JSON throws
        // JSONException, which is not caught here.
        return JSONObject(messageData[extraKey()])
    }

    /**
     * With the default canResolve the key check always passes; it only matters when a subclass
     * widens canResolve, in which case a null result ends processing without any fallback.
     */
    private fun prepare(messageData: Map<String, String>): JSONObject? {
        var jsonObject: JSONObject? = null

        if (messageData.containsKey(extraKey())) {
            notificationTime = System.currentTimeMillis()
            notificationId = View.generateViewId()
            contentViewSmall = RemoteViews(context.packageName, contentViewSmallLayout())
            jsonObject = convertToJsonObject(messageData)
        }

        return jsonObject
    }

    // Styling hook for subclasses, no-op by default
    open fun stylingSetup(data: JSONObject) {}

    open fun extrasAreValid(data: JSONObject): Boolean = true

    open fun setupNotificationAsDeeplinkIfNeeded(data: Map<String, String>, intent: Intent): Intent = intent

    fun buildNotification(notification: NotificationMessage, fallbackAction: () -> Unit): NotificationBuilder {
        // Only a message with neither text nor data falls back here; a message with data is
        // processed below.
        if (notification.message == null && notification.data == null) {
            fallbackAction()
        }

        notification.data?.let { data ->
            if (canResolve(notification)) {
                prepare(data)?.let {
                    if (extrasAreValid(it)) {
                        stylingSetup(it)

                        // A null PendingIntent skips channel registration and building.
                        intent = buildPendingIntent(data, it)

                        intent?.apply {
                            registerNotificationChannelIfNeeded(it)

                            val notificationBuilder: NotificationCompat.Builder? =
                                getNotificationBuilder(data, it)

                            this@NotificationBuilder.notification = notificationBuilder?.build()
                        }

                        this.notification?.let { builtNotification -> showNotification(builtNotification, jsonObject = it) }

                    } else {
                        fallbackAction()
                    }
                }
            } else {
                // Elvis applies only when nextHandler is null, because buildNotification always
                // returns a non-null handler.
                nextHandler?.buildNotification(notification, fallbackAction) ?: fallbackAction()
            }
        }
        // Returns this handler rather than the one that handled the message.
        return this
    }

    open fun buildNotificationIntent(data: Map<String, String>, jsonObject: JSONObject) = Intent()

    open fun buildPendingIntent(data: Map<String, String>, jsonObject: JSONObject): PendingIntent? {
        // The notification's id is the request code, so each notification has its own PendingIntent with its own
        // extras, even when its intent equals an earlier one's under Intent.filterEquals.
        return PendingIntent.getBroadcast(context.applicationContext, notificationId, buildNotificationIntent(data, jsonObject), 0)
    }

    open fun showNotification(notification: Notification, jsonObject: JSONObject) {
        // A fresh id per message makes each notification a new entry instead of replacing the
        // previous one.
        notificationManager.notify(notificationId, notification)
    }

    open fun canResolve(message: NotificationMessage?): Boolean {
        // A null message or null data counts as unresolvable.
        return message?.data?.containsKey(extraKey()) ?: false
    }

    /**
     * Returns the receiver, so a.withHandler(b).withHandler(c) replaces b with c as a's next
     * handler; to chain three handlers, use a.withHandler(b.withHandler(c)).
     */
    fun withHandler(handler: NotificationBuilder): NotificationBuilder {
        this.nextHandler = handler
        return this
    }

    open fun registerNotificationChannelIfNeeded(data: JSONObject) {
        // Channels exist only from API 26; recreating the same channel id on every message updates
        // its name and description but leaves the user-set importance alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = context.getString(R.string.notification_channel_name_custom_text)

            val description = context.getString(R.string.notification_channel_description_custom_text)
            val importance = NotificationManager.IMPORTANCE_DEFAULT

            val mChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance)
            mChannel.description = description

            notificationManager.createNotificationChannel(mChannel)
        }
    }

    /**
     * Nothing in this class calls these helpers; a stylingSetup override can use them to apply
     * payload values through the extension functions.
     */
    open fun setupIcon(data: JSONObject) {
        setupImageResource(data, notificationIconUrl())
    }

    open fun setupBackgroundUrl(data: JSONObject) {
        setupImageResource(data, notificationBackgroundProperties())
    }

    /**
     * Color is applied before the text, and both go to the title view pair from the property
     * methods above.
     */
    open fun setupLabelTitleProperties(data: JSONObject) {
        setupColorResource(data, notificationTitleColorProperties())
        setupString(data, notificationTitleProperties())
    }

    open fun setupLabelDescriptionProperties(data: JSONObject) {
        setupColorResource(data, notificationDescriptionColorProperties())
        setupString(data, notificationDescriptionProperties())
    }

    open fun setupLabelTextColor(data: JSONObject) {
        setupColorResource(data, notificationTextProperties())
    }
}
