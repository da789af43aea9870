package com.renretix.models.errors

/**
 * A failed service call: the HTTP code, the app's internal error code (600-602 are connectivity
 * errors) and the message to log or show.
 */
data class ServiceError(
    val httpCode: Int = 0,
    val internalCode: Int = 0,
    val message: String? = null
)
