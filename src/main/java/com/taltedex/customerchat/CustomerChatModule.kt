package com.taltedex.customerchat

import android.app.Application
import android.content.Context
import com.sendbird.android.GroupChannel
import com.sendbird.android.SendBird
import com.sendbird.android.SendBirdException
import com.sendbird.android.User
import com.taltedex.customerchat.data.chat.common.model.DeliveryInfo
import com.taltedex.customerchat.data.chat.common.model.TokenType
import com.taltedex.customerchat.data.chat.common.model.UserInfo
import com.taltedex.customerchat.data.chat.gccchat.DhEnvironment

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
    private var tokenType: TokenType = TokenType.GOOGLE
    private var pushToken: String? = null

    /** The delivery whose chat is open, and its channel, until the customer disconnects. */
    var openDelivery: DeliveryInfo? = null
        private set
    private var openChannel: GroupChannel? = null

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

    fun registerToken(token: String) {
        pushToken = token
        val handler = object : SendBird.RegisterPushTokenWithStatusHandler {
            override fun onRegistered(status: SendBird.PushTokenRegistrationStatus?, e: SendBirdException?) {}
        }
        if (tokenType == TokenType.GOOGLE) SendBird.registerPushTokenForCurrentUser(token, handler)
        else SendBird.HMS.registerPushTokenForCurrentUser(token, handler)
    }

    fun unregisterPush(onError: (Throwable) -> Unit, onSuccess: () -> Unit) {
        val token = pushToken ?: return onError(IllegalStateException("No push token registered"))
        val handler = object : SendBird.UnregisterPushTokenHandler {
            override fun onUnregistered(e: SendBirdException?) {
                if (e == null) {
                    pushToken = null
                    onSuccess()
                } else {
                    onError(e)
                }
            }
        }
        if (tokenType == TokenType.GOOGLE) SendBird.unregisterPushTokenForCurrentUser(token, handler)
        else SendBird.HMS.unregisterPushTokenForCurrentUser(token, handler)
    }

    /**
     * Opens the chat of a delivery: connects the customer and joins the delivery's channel, which is
     * then the open chat.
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
        registerUser(userInfo, {
            GroupChannel.getChannel(channelId, object : GroupChannel.GroupChannelGetHandler {
                override fun onResult(groupChannel: GroupChannel?, e: SendBirdException?) {
                    if (e == null && groupChannel != null) {
                        openChannel = groupChannel
                        openDelivery = deliveryInfo
                    }
                }
            })
        }, { openDelivery = null })
    }

    fun isChatOpen(): Boolean = openChannel != null

    fun disconnect() {
        openChannel = null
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
