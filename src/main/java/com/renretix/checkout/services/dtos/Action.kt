package com.renretix.checkout.services.dtos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What a component of a dynamic form does or requires: its [type] ("mandatory" for a field that
 * must be filled, with the [error] shown when it is not), or the [url] and [method] a button sends
 * the form to, with the [name] and [value] it sends.
 */
data class Action(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("error")
    val error: String? = null,
    @SerializedName("method")
    val method: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("url")
    val url: String? = null,
) : Serializable
