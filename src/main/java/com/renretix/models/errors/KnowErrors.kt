/*
 * Groups integer error codes as compile-time constants: standard HTTP statuses, app-level codes in
 * the 600 range and one larger token code.
 */
package com.renretix.models.errors

object KnowErrors {
    const val HTTP_NOT_FOUND = 404
    const val HTTP_INTERNAL_ERROR = 500
    const val HTTP_UNAVAILABLE = 503
    const val HTTP_TIMEOUT = 408
    const val HTTP_PRECON_FAILED = 412
    const val APP_NO_NETWORK = 601
    const val APP_UNAVAILABLE_CONNECTION = 602
    const val APP_UNHANDLED_ERROR = 600
    const val HTTP_BAD_REQUEST = 400
    const val HTTP_UNAUTHORIZED = 401
    const val HTTP_TOKEN_ERROR = 10600
}
