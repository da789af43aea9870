package com.renretix.chat.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * An order's chat channel as the chat service gives it: the channel, and the customer id and token
 * to connect with, the chat application's id (its api key) and the rider's name.
 */
data class ChannelResponse(
    @SerializedName("channelId") val channelId: String? = null,
    @SerializedName("channelUrl") val channelUrl: String? = null,
    @SerializedName("customerId") val customerId: String? = null,
    @SerializedName("token") val token: String? = null,
    @SerializedName("appId") val appId: String? = null,
    @SerializedName("riderName") val riderName: String? = null
)
