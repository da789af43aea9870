/*
 * Holds four text fields, filled by Gson from the JSON keys button, icon, message and description,
 * and exposed through MessageContent.
 */
package com.renretix.shoplist.view.component.empty

import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("button")
    override val button: String,
    @SerializedName("icon")
    override val icon: String,
    @SerializedName("message")
    override val message: String,
    @SerializedName("description")
    override val description: String
) : MessageContent
