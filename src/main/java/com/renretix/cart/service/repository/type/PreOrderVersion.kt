package com.renretix.cart.service.repository.type

/**
 * The version of the pre-order times service a request is sent to.
 */
enum class PreOrderVersion {
    V1,
    V2
}
