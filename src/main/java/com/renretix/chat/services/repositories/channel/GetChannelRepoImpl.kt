/*
 * Fetches an order's channel on the IO dispatcher. It asks again while no response with a channel
 * URL has come, and returns an empty ChannelResponse when the last try left nothing.
 */
package com.renretix.chat.services.repositories.channel

import com.renretix.chat.data.model.response.ChannelResponse
import com.renretix.chat.data.remote.channel.ChannelService
import com.renretix.chat.kotlinextensions.asyncIO
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay

class GetChannelRepoImpl(private val channelService: ChannelService) : GetChannelRepo {

    /** How many times the channel is asked for, and the wait in milliseconds between two tries. */
    data class ConnectionConfiguration(val attempts: Int = 1, val delayMillis: Long = 0L)

    override fun getChannel(orderId: Long, connectionConfiguration: ConnectionConfiguration): Deferred<ChannelResponse> =
        asyncIO {
            var channel: ChannelResponse? = null
            /**
             * There is at least one try, even for zero or negative attempts. Once channelUrl is
             * set, later iterations return at once without waiting. With 3 attempts and 500 ms,
             * the waits add up to at most 1000 ms.
             */
            repeat(connectionConfiguration.attempts.coerceAtLeast(1)) { attempt ->
                if (channel?.channelUrl != null) return@repeat
                if (attempt > 0) delay(connectionConfiguration.delayMillis)
                channel = try {
                    channelService.getChannelAsync(orderId).await()
                } catch (e: Exception) {
                    // A failure uses up an attempt and replaces any earlier response with null.
                    null
                }
            }
            channel ?: ChannelResponse()
        }
}
