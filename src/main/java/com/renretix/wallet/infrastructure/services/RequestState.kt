package com.renretix.wallet.infrastructure.services

/**
 * State of a wallet request as the screens show it: loading, loaded, failed, or no more pages.
 */
enum class RequestState {
    Loading,
    Loaded,
    Error,
    LastPage
}
