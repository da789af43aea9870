/*
 * Exception whose message puts the given text inside a fixed missing-ParseVersion notice.
 */
package com.renretix.servicecore.internal.utils

class VersionException(customMessage: String) : Exception(
    "you forgot to add the ParseVersion annotation ($customMessage)"
)
