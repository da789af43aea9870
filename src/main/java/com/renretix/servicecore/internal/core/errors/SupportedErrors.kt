package com.renretix.servicecore.internal.core.errors

/**
 * Error codes a service may declare with @Errors; the name is the code the server sends.
 */
enum class SupportedErrors {
    ERROR_PREORDER_TIME_SLOT_FULL,
    RST_CLOSED
}
