/*
 * Implements Sender with every operation doing nothing, so code that depends on Sender can run
 * without recording or sending anything.
 */
package com.renretix.tracking.testclasses

import com.renretix.tracking.core.ExternalProperty
import com.renretix.tracking.core.Global
import com.renretix.tracking.internal.Sender

class FakeSender : Sender {
    /**
     * The suspend setters return Unit at once without suspending, and the send, logging and global
     * setters ignore their arguments the same way.
     */
    override suspend fun setExternalProperties(
        vararg externalProperties: Pair<ExternalProperty, Any?>,
        owner: String,
    ) = Unit

    override suspend fun setExternalProperty(
        externalProperty: ExternalProperty,
        value: Any?,
        owner: String,
    ) = Unit

    override fun logException(type: String, ex: Exception) = Unit

    override fun send(type: String, data: Map<String, Any?>, externalProperties: List<ExternalProperty>, sendTracking: Boolean) = Unit

    override fun setGlobal(type: Global, value: Any?) = Unit

    override fun setGlobals(vararg data: Pair<Global, Any?>) = Unit
}
