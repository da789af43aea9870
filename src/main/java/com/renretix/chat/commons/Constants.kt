/*
 * Holds shared chat keys, limits, codes and log strings in an interface companion, so they are
 * read as Constants.NAME. The URL pieces, COUNTRY_CODE_UY and DEMO_LABEL repeat values that
 * ChatConfigurationsImpl's own companion declares. A change to one set does not reach the other.
 */
package com.renretix.chat.commons

interface Constants {
    companion object {
        internal val NOTIFICATION_ID = 0
        internal val NOTIFICATION_ID_1 = 1
        internal val NOTIFICATION_ID_2 = 2
        internal val MAX_ATTEMPTS = 3
        val AB_CHATRIDERUSER_AND = "ab_chatrideruser_and"
        internal const val DH_CHAT_ENABLE = "DH_CHAT_ENABLE"
        internal const val LIMIT_CHANNEL_LIST = 20
        internal const val LIMIT_MESSAGES_RETRIEVE = 60
        internal const val CHANNEL_FROZEN = 900050
        /**
         * Both emoji code points are above 0xFFFF. They must be converted, for example with
         * Character.toChars, into two UTF-16 chars rather than cast to a single Char.
         */
        internal val UNICODE_OK = 0x1F44D
        internal val UNICODE_CLAP = 0x1F44F
        internal const val NUMBER_0 = 0
        internal const val SIZE_2 = 2
        internal const val INTENT_NUMBERS = 2
        internal const val SENDBIRD = "sendbird"
        /**
         * The leading space is part of the value, so any text built from it includes that space.
         */
        internal const val HURRIER = " hurrier"
        internal const val CHANNEL_HANDLER_ID = "CHANNEL_HANDLER_GROUP_CHANNEL_LIST"
        internal const val SENT_FROM_USER = "user"
        internal const val SENT_FROM_RIDER = "rider"
        internal const val ACTION_CHAT_OPENED = "action_chat_opened"
        internal const val ACTION_CHAT_SENT = "action_chat_sent"
        internal const val ACTION_CHAT_CLOSED = "action_chat_closed"
        internal const val ACTION_MAP_OPEN = "action_map_open"
        internal const val ORIGIN_CHAT_SCREEN = "chat_screen"
        internal const val ORIGIN_PUSH = "push"
        internal const val COUNTRY_CODE_UY = "uy"

        /**
         * Android keeps a notification channel's user settings under its id. Changing this string
         * creates a new channel rather than renaming the old one.
         */
        const val PRIMARY_CHANNEL_ID = "primary_notification_channel"
        const val KEY_TEXT_REPLY = "KEY_TEXT_REPLY"
        const val REPLY_ACTION = "REPLY_ACTION"
        const val ORDER_ID = "ORDER_ID"
        const val DIRECT_OK_MESSAGE = "DIRECT_OK_MESSAGE"
        const val DIRECT_CLAP_MESSAGE = "DIRECT_CLAP_MESSAGE"
        /**
         * The four user type values must stay distinct so each one maps to a single kind of
         * message.
         */
        const val SELF_USER_TYPE = 34
        const val SELF_USER_ERROR_TYPE = 38
        const val SELF_USER_SENDING_TYPE = 39
        const val ANOTHER_USER_TYPE = 45
        const val DELAY = 3000L
        const val DISCONNECT_USER_DELAY = 500L
        const val SPANISH = "es"
        const val APP_ID = "APP_ID"
        const val SENDBIRD_KEY = "sendbird"
        const val URL_PROTOCOL = "https://"
        const val URL_BASE_DOMAIN = ".dispatch.example"
        const val URL_STAGING = "-st"
        const val WRAPPER_INFO = "WRAPPER_INFO"

        // Logs
        const val OS_CHAT = "OS_CHAT"
        /**
         * These prefixes end with ": " so an appended order id reads cleanly. SENDBIRD_MESSAGE
         * ends with ":" and no space, so its error code follows the colon directly.
         */
        const val OS_MESSAGE = "Order Status response failed. OrderId: "
        const val HURRIER_MESSAGE = "Could not connect to Hurrier service. OrderId: "
        const val SENDBIRD_MESSAGE = "Could not connect to SendBird service. Error code:"
        const val RIDER_NAME_CHAT = "RIDER_NAME_CHAT"
        const val RIDER_NAME_MESSAGE = "Syntax error on rider name. OrderId: "
        const val SENDBIRD_CHAT = "SENDBIRD_CHAT"
        const val HURRIER_CHAT = "HURRIER_CHAT"
        const val GOOGLE_SOLIDITY = "google"
        const val OS_SERVICE = "order_status"
        const val RIDER_NAME = "rider_name"

        internal const val DEMO_LABEL = "(DEMO)"
    }
}
