package com.renretix.logger.businesslogic.util

/**
 * The team a custom exception report is addressed to; [value] is sent as the owner attribute.
 */
enum class TraceOwnerEnum(val value: String) {
    MOBILE("mobile")
}
