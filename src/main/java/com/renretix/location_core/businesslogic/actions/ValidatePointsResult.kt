/*
 * Outcome of validating points: valid, outside delivery, or failed with the caught throwable.
 */
package com.renretix.location_core.businesslogic.actions

sealed class ValidatePointsResult {
    object IsValid : ValidatePointsResult()
    object OutOfDelivery : ValidatePointsResult()
    data class OnError(val throwable: Throwable) : ValidatePointsResult()
}
