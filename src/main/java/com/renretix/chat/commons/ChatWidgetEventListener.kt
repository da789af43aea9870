package com.renretix.chat.commons

/**
 * The rider card, told by the order screen when its chat icon may be used.
 */
interface ChatWidgetEventListener {
    fun enableChatIcon(isEnable: Boolean)
}
