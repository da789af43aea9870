/*
 * Registers the push token for the customer of an order's chat channel. It fetches the order's
 * channel, connects as that customer, registers through the backend chosen by a flag, and then
 * disconnects. The register method records each order ID once and queues its work behind the
 * previous registration by awaiting jobRegister. The mutex runs each connect-register-disconnect
 * sequence one at a time.
 */
package com.renretix.chat.data.usecase.chat

import com.renretix.chat.data.model.domain.UserDomain
import com.renretix.chat.data.model.response.ChannelResponse
import com.renretix.chat.kotlinextensions.asyncIO
import com.renretix.chat.services.repositories.channel.GetChannelRepo
import com.renretix.chat.services.repositories.channel.GetChannelRepoImpl
import com.renretix.chat.utils.ChatFlagsRepository
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RegisterPushNotificationFromOrderImpl(
    private val getChannelRepo: GetChannelRepo,
    private val connectUser: ConnectUser,
    private val disconnectUser: DisconnectUser,
    private val registerPushNotification: RegisterPushNotification,
    private val chatFlagsRepository: ChatFlagsRepository
) : RegisterPushNotificationFromOrder {
    @Volatile
    private var jobRegister: Deferred<Unit>? = null

    @Volatile
    private var ordersRegistered: MutableList<Long> = mutableListOf()

    private val registerMutex = Mutex()

    @Synchronized
    override fun register(orderId: Long) {
        // No code path removes IDs from this list, so each order is registered at most once per
        // instance, even if its attempt ended early.
        if (ordersRegistered.contains(orderId)) {
            return
        }
        ordersRegistered.add(orderId)
        asyncIO {
            // This waits for the previous registration to finish before it starts and replaces
            // jobRegister.
            jobRegister?.await()
            registerSync(orderId)
        }
    }

    private fun registerSync(orderId: Long) {
        jobRegister = asyncIO {
            registerMutex.withLock {
                // A missing channel, channelId or customerId ends the attempt silently, without
                // connecting.
                val channel = getChannel(orderId) ?: return@asyncIO
                val userId = channel.channelId ?: return@asyncIO
                val customerId = channel.customerId ?: return@asyncIO

                // If connecting yields null, nothing is registered and disconnectUser is skipped.
                connectUser(customerId, channel.token) ?: return@asyncIO
                // The finally block disconnects even when registration throws.
                try {
                    registerPushNotification()
                } finally {
                    disconnectUser()
                }
            }
        }
    }

    internal suspend fun registerPushNotification() {
        // When the flag is true, registration goes to DH chat; otherwise it goes to SendBird.
        if (chatFlagsRepository.getDHChatEnable()) {
            registerPushNotification.registerDHChatPush().await()
        } else {
            registerPushNotification.registerSendBirdChatPush().await()
        }
    }

    internal suspend fun connectUser(userId: String, token: String? = null): UserDomain? =
        connectUser.connect(userId, token).await()

    internal suspend fun disconnectUser() {
        disconnectUser.discconect().await()
    }

    internal suspend fun getChannel(orderId: Long): ChannelResponse? {
        return getChannelRepo.getChannel(
            orderId,
            GetChannelRepoImpl.ConnectionConfiguration(8, 5_000)
        ).await()
    }
}
