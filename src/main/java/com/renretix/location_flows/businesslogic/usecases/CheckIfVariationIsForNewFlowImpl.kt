/*
 * Decides whether a feature-flag result selects the new location flow. It returns true when the
 * result's name is the LOCATION_FLOW_SUDAMERICA flag value, or when its variation equals
 * VARIATION_V1 or VARIATION_V2.
 */
package com.renretix.location_flows.businesslogic.usecases

import com.renretix.location_flows.services.fwf.LocationFwfFlags
import com.renretix.location_flows.services.fwf.LocationFwfVariation
import com.renretix.models.fwf.FwfResult

internal class CheckIfVariationIsForNewFlowImpl : CheckIfVariationIsForNewFlow {
    override suspend fun invoke(fwfResult: FwfResult): Boolean {

        val variations = listOf(LocationFwfVariation.VARIATION_V1, LocationFwfVariation.VARIATION_V2)

        // The name check comes first and ignores the variation, so this flag means the new flow
        // whatever variation it has.
        if (fwfResult.name == LocationFwfFlags.LOCATION_FLOW_SUDAMERICA.value) {
            return true
        }

        // The variation is compared by exact string equality against each listed value.
        val variation = fwfResult.variation.orEmpty()
        for (element in variations) {
            if (element.value == variation) {
                return true
            }
        }

        return false
    }
}
