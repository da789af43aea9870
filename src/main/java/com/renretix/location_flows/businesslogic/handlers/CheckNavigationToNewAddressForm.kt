/*
 * Gates navigation to the new address form with three ordered checks. First, the new-address-form
 * flag must be enabled. Next, a whitelisted country passes at once. Otherwise, the Central America
 * experiment's feature result decides through CheckIfVariationIsForNewFlow.
 */
package com.renretix.location_flows.businesslogic.handlers

import com.renretix.location_flows.businesslogic.usecases.CheckIfVariationIsForNewFlow
import com.renretix.location_flows.businesslogic.usecases.IsCountryInWhiteListsOfNewFlow
import com.renretix.location_flows.businesslogic.usecases.fwf.GetResultFeature
import com.renretix.location_flows.services.fwf.LocationFwfFlags

class CheckNavigationToNewAddressForm(
    private val getResultFeature: GetResultFeature,
    private val checkIfVariationIsForNewFlow: CheckIfVariationIsForNewFlow,
    private val isCountryInWhiteListsOfNewFlow: IsCountryInWhiteListsOfNewFlow,
) {
    suspend fun canNavigateToNewForm() : Boolean {
        val newAddressFormFlag = LocationFwfFlags.NEW_ADDRESS_FORM_NAVIGATION_FEATURE_FLAG
        val resultFeatureNewAddressForm = getResultFeature(newAddressFormFlag, true)
        // A disabled form flag returns false before the whitelist is consulted, so whitelisted
        // countries still need the flag on.
        if (!resultFeatureNewAddressForm.isEnabled) {
            return false
        }

        if(isCountryInWhiteListsOfNewFlow()) {
            return true
        }

        // This fallback always reads the Central America experiment, unlike the country-derived
        // experiment used by CheckNavigationNewFlow.
        val experiment = LocationFwfFlags.LOCATION_FLOW_CENTROAMERICA
        val resultFeatureLocatorAddressFeatureFlag = getResultFeature(experiment, true)

        return checkIfVariationIsForNewFlow(resultFeatureLocatorAddressFeatureFlag)
    }
}
