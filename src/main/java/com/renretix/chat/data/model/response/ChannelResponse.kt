package com.renretix.chat.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * An order's chat channel as the chat service gives it: the channel, and the customer id and token
 * to connect with.
 */
data class ChannelResponse(
    @SerializedName("channelId") val channelId: String? = null,
    @SerializedName("channelUrl") val channelUrl: String? = null,
    @SerializedName("customerId") val customerId: String? = null,
    @SerializedName("token") val token: String? = null
)
