package com.renretix.chat.utils

/**
 * The code of the last SendBird connection error, kept for the failure logs.
 */
object ChatConnectionException {
    @get:JvmName("exceptionCode")
    var exceptionCode: String = ""

    fun getExceptionCode(): String = exceptionCode
}
