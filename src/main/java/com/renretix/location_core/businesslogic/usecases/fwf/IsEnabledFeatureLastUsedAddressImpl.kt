/*
 * Looks up the ADDRESS_PERSISTENCE flag through GetResultFeature and returns only its isEnabled
 * value.
 */
package com.renretix.location_core.businesslogic.usecases.fwf

import com.renretix.location_core.services.fwf.LocationFwfFlags

internal class IsEnabledFeatureLastUsedAddressImpl(
    private val getResultFeature: GetResultFeature
) : IsEnabledFeatureLastUsedAddress {
    override suspend fun invoke(): Boolean {
        // forceRequest is not passed, so GetResultFeature's default value for it applies.
        val fwfResult = getResultFeature.invoke(fwfFeature = LocationFwfFlags.ADDRESS_PERSISTENCE)
        return fwfResult.isEnabled
    }
}
