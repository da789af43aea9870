package com.renretix.servicecore.internal.core.errors

/**
 * An error body as a service sends it.
 */
interface BasicError {
    fun cause(): String
    fun code(): String
    fun message(): String
}
