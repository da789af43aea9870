package com.renretix.chat.data.remote.channel

import com.renretix.chat.data.model.response.ChannelResponse
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The chat channel of an order: its url and id, and the customer and token the user connects with.
 */
interface ChannelService {
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.BASE_GW)
    @GET("orders/{orderId}/chat/channel")
    fun getChannelAsync(@Path("orderId") orderId: Long): Deferred<ChannelResponse>
}
