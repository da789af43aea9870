package com.renretix.servicecore.internal.core.errors

/**
 * The texts shown for errors that carry no message of their own.
 */
interface ErrorUIHandler {
    fun noConnectionMessage(): String
    fun genericErrorMessage(): String
}
