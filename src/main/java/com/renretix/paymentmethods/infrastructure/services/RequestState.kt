package com.renretix.paymentmethods.infrastructure.services

/**
 * Where a request for payment methods stands.
 */
enum class RequestState {
    Loading,
    Loaded,
    Error
}
