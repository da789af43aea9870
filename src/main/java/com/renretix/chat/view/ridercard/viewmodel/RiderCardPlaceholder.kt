package com.renretix.chat.view.ridercard.viewmodel

import android.content.Context
import com.renretix.chat.R
import com.renretix.chat.businesslogic.handlers.ChatConfigurations

/** The rider card's and the chat's texts: the name shown for a rider whose name is not known. */
class RiderCardPlaceholder(
    private val context: Context,
    private val chatConfigurations: ChatConfigurations
) {
    val riderDefaultName: String
        get() = chatConfigurations.defaultRiderName.ifEmpty { context.getString(R.string.chat_rider_default_name) }
}
