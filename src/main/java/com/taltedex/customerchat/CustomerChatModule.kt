package com.taltedex.customerchat

import android.app.Application
import android.content.Context
import com.sendbird.android.SendBird
import com.sendbird.android.SendBirdException
import com.sendbird.android.User
import com.taltedex.customerchat.data.chat.common.ChatLogger
import com.taltedex.customerchat.data.chat.common.model.DeliveryInfo
import com.taltedex.customerchat.data.chat.common.model.TokenType
import com.taltedex.customerchat.data.chat.common.model.UserInfo
import com.taltedex.customerchat.data.chat.gccchat.DhEnvironment
import com.taltedex.customerchat.data.chat.sendbird.SendBirdPushNotificationHandlerImp
import com.taltedex.customerchat.view.root.CustomerChatActivity

/**
 * The customer chat (DH chat): one per app, started with the chat's api key, the country and the
 * push service; it connects the customer to the chat service (SendBird) and registers the device's
 * push token for them.
 */
class CustomerChatModule private constructor(private val app: Application) {

    var countryCode: String? = null
        private set
    var environment: DhEnvironment = DhEnvironment.PRODUCTION
        private set
    var tokenType: TokenType = TokenType.GOOGLE
        private set

    /** The device's push token as the app last gave it; registered for the customer each time they connect. */
    var pushToken: String? = null
        private set

    /** The delivery whose chat is open, until its screen closes or the customer disconnects. */
    var openDelivery: DeliveryInfo? = null
        private set

    fun init(apiKey: String, countryCode: String?, tokenType: TokenType, environment: DhEnvironment) {
        this.countryCode = countryCode
        this.tokenType = tokenType
        this.environment = environment
        SendBird.init(apiKey, app)
    }

    fun registerUser(userInfo: UserInfo, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        SendBird.connect(userInfo.userId, userInfo.token, object : SendBird.ConnectHandler {
            override fun onConnected(user: User?, e: SendBirdException?) {
                if (e == null && user != null) {
                    userInfo.name?.let { SendBird.updateCurrentUserInfo(it, null, null) }
                    onSuccess()
                } else {
                    onError(e ?: IllegalStateException("Chat user not connected"))
                }
            }
        })
    }

    fun registerToken(token: String, onResult: (Throwable?) -> Unit) {
        pushToken = token
        pushNotificationHandler().registerToken(token, onResult)
    }

    fun unregisterPush(onError: (Throwable) -> Unit, onSuccess: () -> Unit) {
        val token = pushToken ?: return onError(IllegalStateException("No push token registered"))
        pushNotificationHandler().unregisterToken(token) { e ->
            if (e == null) {
                pushToken = null
                onSuccess()
            } else {
                onError(e)
            }
        }
    }

    private fun pushNotificationHandler() = SendBirdPushNotificationHandlerImp(tokenType, ChatLogger)

    /**
     * Opens the chat of a delivery: the customer chat's screen, which connects the customer and joins the
     * delivery's channel; it is the open chat until that screen closes or the customer disconnects. Messages show
     * as sent: the chat service here translates none, so language and enableTranslation change nothing.
     */
    @Suppress("UNUSED_PARAMETER")
    fun startChat(
        context: Context,
        userInfo: UserInfo,
        deliveryInfo: DeliveryInfo,
        channelId: String,
        language: String,
        quickReplies: List<String>?,
        enableImages: Boolean,
        enableTranslation: Boolean
    ) {
        openDelivery = deliveryInfo
        context.startActivity(
            CustomerChatActivity.getIntent(context, userInfo, deliveryInfo, channelId, quickReplies, enableImages)
        )
    }

    fun isChatOpen(): Boolean = openDelivery != null

    /** The chat's screen closed. */
    fun onChatClosed() {
        openDelivery = null
    }

    fun disconnect() {
        openDelivery = null
        SendBird.disconnect(null)
    }

    companion object {
        @Volatile
        private var instance: CustomerChatModule? = null

        @JvmStatic
        fun getInstance(app: Application): CustomerChatModule =
            instance ?: synchronized(this) { instance ?: CustomerChatModule(app).also { instance = it } }
    }
}
