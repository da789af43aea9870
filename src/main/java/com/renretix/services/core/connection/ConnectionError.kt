package com.renretix.services.core.connection

import com.renretix.models.errors.ConnectionError as ModelsConnectionError

/**
 * The failure of a legacy service call: the backend's message and error code, the HTTP status (or
 * 5 for an unknown failure, 6 for no network) and the messages the backend sent.
 */
class ConnectionError @JvmOverloads constructor(
    val errorMessage: String?,
    val code: Int,
    val errorCategory: String? = null,
    val messages: List<String>? = null
) {
    val isUnavailableError: Boolean
        get() = code == 503

    val isUnauthorized: Boolean
        get() = code == 401

    /** The same error in the models' form, which the newer screens handle. */
    fun convert(): ModelsConnectionError = ModelsConnectionError.Builder()
        .withCode(code)
        .withErrorMessage(errorMessage)
        .withErrorCategory(errorCategory)
        .withMessages(messages)
        .build()
}
