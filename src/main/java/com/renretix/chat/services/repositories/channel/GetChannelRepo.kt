package com.renretix.chat.services.repositories.channel

import com.renretix.chat.data.model.response.ChannelResponse
import kotlinx.coroutines.Deferred

/**
 * The chat channel of an order, asked again as the configuration says while the order has none yet;
 * an order without a channel completes with an empty response.
 */
interface GetChannelRepo {
    fun getChannel(
        orderId: Long,
        connectionConfiguration: GetChannelRepoImpl.ConnectionConfiguration = GetChannelRepoImpl.ConnectionConfiguration()
    ): Deferred<ChannelResponse>
}
