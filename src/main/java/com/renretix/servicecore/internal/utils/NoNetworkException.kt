/*
 * Unchecked exception carrying a URL as its message, printed by toString.
 */
package com.renretix.servicecore.internal.utils

internal class NoNetworkException(override val message: String) : RuntimeException() {
    override fun toString(): String = "NoNetworkException{url='$message'}"
}
