/*
 * Decides whether navigation should use the new location flow, starting from the experiment key
 * returned by getExperimentValueForCountry. canNavigateWithNewFlow fetches that experiment's
 * feature result and lets CheckIfVariationIsForNewFlow judge it. isEnabledToNavigateWithVariation2
 * instead compares the experiment's current variation string against an expected value chosen per
 * region.
 */
package com.renretix.location_flows.businesslogic.handlers

import com.renretix.location_flows.businesslogic.usecases.CheckIfVariationIsForNewFlow
import com.renretix.location_flows.businesslogic.usecases.fwf.GetCurrentVariation
import com.renretix.location_flows.businesslogic.usecases.fwf.GetResultFeature
import com.renretix.location_flows.services.fwf.GetExperimentValueForCountry
import com.renretix.location_flows.services.fwf.LocationFwfFlags
import com.renretix.location_flows.services.fwf.LocationFwfVariation

class CheckNavigationNewFlow(
    private val getResultFeature: GetResultFeature,
    private val checkIfVariationIsForNewFlow: CheckIfVariationIsForNewFlow,
    private val getCurrentVariation: GetCurrentVariation,
    private val getExperimentValueForCountry: GetExperimentValueForCountry,
) {
    suspend fun canNavigateWithNewFlow() : Boolean {
        val experiment = getExperimentValueForCountry()
        val resultFeatureLocatorAddressFeatureFlag = getResultFeature(experiment, true)

        return checkIfVariationIsForNewFlow(resultFeatureLocatorAddressFeatureFlag)
    }

    /**
     * Any experiment other than the two regional flags returns false, whatever its variation.
     */
    suspend fun isEnabledToNavigateWithVariation2(): Boolean {
        val experiment = getExperimentValueForCountry()
        val currentVariation = getCurrentVariation(experiment)

        // Each regional experiment enables the new flow through a different variation
        return when (experiment) {
            LocationFwfFlags.LOCATION_FLOW_CENTROAMERICA -> {
                // Example: the Central America experiment with a current variation equal to
                // VARIATION_V2's value yields true, while VARIATION_V1's value yields false.
                currentVariation == LocationFwfVariation.VARIATION_V2.value
            }

            LocationFwfFlags.LOCATION_FLOW_SUDAMERICA -> {
                // South America expects VARIATION_V1's value instead.
                currentVariation == LocationFwfVariation.VARIATION_V1.value
            }
            else -> false
        }
    }
}
