/*
 * Turns a push's data map into ChatPushData and a notification. Every reader goes through payload,
 * so a map without the SendBird key, or with JSON that doesn't parse, is not treated as a chat
 * push.
 */
package com.renretix.chat.data.manager.push

import android.content.Context
import androidx.core.app.NotificationCompat
import com.renretix.chat.commons.Constants
import com.renretix.chat.data.model.backbone.ChatPushData
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the chat's pushes: SendBird puts the message under the "sendbird" key as JSON (the
 * channel, whose name is the order's id, the message and its sender).
 */
class PushNotificationHandler(private val context: Context) {

    /**
     * True only when the key is present and its value parses as a JSON object.
     */
    fun canParse(data: Map<String, String>?): Boolean = payload(data) != null

    fun parse(data: Map<String, String>): ChatPushData {
        val payload = payload(data)
        val channel = payload?.optJSONObject("channel")
        // optString gives an empty string for a missing key, and takeIf turns that into null. A
        // payload with only channel.channel_url gives a ChatPushData whose other three fields are
        // null.
        return ChatPushData(
            channelUrl = channel?.optString("channel_url")?.takeIf { it.isNotEmpty() },
            message = payload?.optString("message")?.takeIf { it.isNotEmpty() },
            senderName = payload?.optJSONObject("sender")?.optString("name")?.takeIf { it.isNotEmpty() },
            orderId = channel?.optString("name")?.takeIf { it.isNotEmpty() }
        )
    }

    fun getOrder(data: Map<String, String>?): String? = data?.let { parse(it).orderId }

    /**
     * Uses the context passed in, not the field, and the app's own icon; auto-cancel removes the
     * notification once it is tapped.
     */
    fun getNotificationBuilder(context: Context, chatPushData: ChatPushData): NotificationCompat.Builder =
        NotificationCompat.Builder(context, Constants.PRIMARY_CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(chatPushData.senderName)
            .setContentText(chatPushData.message)
            .setAutoCancel(true)

    private fun payload(data: Map<String, String>?): JSONObject? {
        val json = data?.get(Constants.SENDBIRD_KEY) ?: return null
        return try {
            JSONObject(json)
        } catch (e: JSONException) {
            null
        }
    }
}
