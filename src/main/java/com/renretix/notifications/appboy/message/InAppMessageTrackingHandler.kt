/*
 * Builds a string property map for an in-app message event and sends it through TrackingManager.
 * Shown messages go out as "inapp_message.received". Button clicks and dismissals go out as
 * "inapp_message.clicked" with an extra action entry. Both methods fill the fixed keys first and
 * then merge in the message extras.
 */
package com.renretix.notifications.appboy.message

import android.util.ArrayMap
import com.renretix.tracking.TrackingManager

class InAppMessageTrackingHandler {

    fun trackInAppMessageShown(messageOrigin: String,
                               messageType: String,
                               deepLink: String,
                               buttonsText: String,
                               extras: Map<String, String>?) {
        val propsMap = ArrayMap<String, String>()
        propsMap[IN_APP_MESSAGE_ORIGIN] = messageOrigin
        propsMap[MESSAGE_TYPE] = messageType
        propsMap[DEEPLINK] = deepLink
        propsMap[BUTTONS_TEXT] = buttonsText

        // Extras are merged after the fixed keys, so an extra named, say, "messageType" replaces
        // the computed value. Null extras add nothing.
        extras?.let {
            propsMap.putAll(it)
        }

        TrackingManager.createEvent(IN_APP_MESSAGE_RECEIVED)
                .addProperties(propsMap)
                .send()
    }

    fun trackInAppMessageClosed(messageOrigin: String,
                                messageType: String,
                                deepLink: String,
                                action: String,
                                buttonsText: String,
                                extras: Map<String, String>?) {
        val propsMap = ArrayMap<String, String>()
        propsMap[IN_APP_MESSAGE_ORIGIN] = messageOrigin
        propsMap[MESSAGE_TYPE] = messageType
        propsMap[DEEPLINK] = deepLink
        propsMap[ACTION] = action
        propsMap[BUTTONS_TEXT] = buttonsText

        // As in the shown event, extras override any fixed key they share a name with.
        extras?.let {
            propsMap.putAll(it)
        }

        // Both close actions are sent under this one event name and told apart only by the action
        // entry.
        TrackingManager.createEvent(IN_APP_MESSAGE_CLICKED)
                .addProperties(propsMap)
                .send()
    }

    companion object {
        private const val IN_APP_MESSAGE_CLICKED = "inapp_message.clicked"
        private const val IN_APP_MESSAGE_RECEIVED = "inapp_message.received"
        const val IN_APP_MESSAGE_ORIGIN = "inAppMessageOrigin"
        const val MESSAGE_TYPE = "messageType"
        const val DEEPLINK = "deeplink"
        const val ACTION = "action"
        const val BUTTONS_TEXT = "buttonsText"
    }
}
