package com.renretix.models.enums

/**
 * The kinds of version messages the app init returns.
 */
class VersioningEnums {

    /**
     * The message type; a lower priority value is the more important message.
     */
    enum class VersionMessageType(val value: String, private val priority: Int) {
        FORCE_UPDATE("force_update", 0),
        REINITIALIZE("reinitialize", 1),
        UPDATE("update", 2),
        MESSAGE("message", 3);

        fun priority(): Int = priority

        companion object {
            /**
             * The type of the backend's value, in any case; MESSAGE for an unknown one.
             */
            @JvmStatic
            fun fromValue(value: String?): VersionMessageType =
                values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: MESSAGE
        }
    }

    /**
     * How the message is shown.
     */
    enum class PopupType(val value: String) {
        DIALOG("dialog"),
        FULL_SCREEN("full_screen");

        companion object {
            /**
             * The popup of the backend's value, in any case; DIALOG for a missing or unknown one.
             */
            @JvmStatic
            fun fromValue(value: String?): PopupType =
                values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: DIALOG
        }
    }
}
