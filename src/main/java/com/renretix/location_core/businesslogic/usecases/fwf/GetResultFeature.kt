/*
 * Reads the result of a location feature flag; forceRequest defaults to false.
 */
package com.renretix.location_core.businesslogic.usecases.fwf

import com.renretix.location_core.services.fwf.LocationFwfFlags
import com.renretix.models.fwf.FwfResult

interface GetResultFeature {
    suspend fun invoke(fwfFeature: LocationFwfFlags, forceRequest: Boolean = false): FwfResult
}
