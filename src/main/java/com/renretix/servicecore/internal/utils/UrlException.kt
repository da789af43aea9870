/*
 * Raised when a service reference lacks ServiceInfo; the given detail ends the message.
 */
package com.renretix.servicecore.internal.utils

internal class UrlException(customMessage: String) : Exception("you forgot to add the ServiceInfo annotation ($customMessage)")
