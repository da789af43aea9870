/*
 * Contract for sending tracking events with their external properties, setting globals and logging
 * exceptions. Setting external properties suspends and takes an owner string, while sending and
 * setting globals are synchronous.
 */
package com.renretix.tracking.internal

import com.renretix.tracking.core.ExternalProperty
import com.renretix.tracking.core.Global

internal interface Sender {
    fun send(
        type: String,
        data: Map<String, Any?>,
        externalProperties: List<ExternalProperty>,
        sendTracking: Boolean
    )

    suspend fun setExternalProperty(
        externalProperty: ExternalProperty,
        value: Any?,
        owner: String
    )

    suspend fun setExternalProperties(
        vararg externalProperties: Pair<ExternalProperty, Any?>,
        owner: String
    )

    fun setGlobal(type: Global, value: Any?)

    fun setGlobals(vararg data: Pair<Global, Any?>)

    fun logException(type: String, ex: Exception)
}
