package com.renretix.models.models.profile

/**
 * When the user wants order notifications by SMS. NONE (not chosen yet) comes first, so the
 * settings' options are the values after it, in the order of orders_notifications_sms_options;
 * the two in the middle (ALWAYS, MOBILE) send to a phone number.
 */
enum class NotificationSmsType {
    NONE,
    WEB,
    ALWAYS,
    MOBILE,
    ASK;

    companion object {
        /**
         * The type of the backend's name; NONE for a missing or unknown one.
         */
        fun getEnum(value: String?): NotificationSmsType = values().firstOrNull { it.name == value } ?: NONE

        /**
         * The position of the type among all values (NONE is 0).
         */
        @JvmStatic
        fun getEnumPosition(type: NotificationSmsType?): Int = type?.ordinal ?: 0
    }
}
