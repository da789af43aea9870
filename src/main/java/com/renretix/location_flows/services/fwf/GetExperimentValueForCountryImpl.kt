/*
 * Chooses between two flow flags based only on the South American country check. A true result
 * gives LOCATION_FLOW_SUDAMERICA, and anything else gives LOCATION_FLOW_CENTROAMERICA.
 */
package com.renretix.location_flows.services.fwf

internal class GetExperimentValueForCountryImpl(
    private val isSouthAmericanCountry: IsSouthAmericanCountry
) : GetExperimentValueForCountry {

    override suspend operator fun invoke(): LocationFwfFlags =
        if (isSouthAmericanCountry()) {
            LocationFwfFlags.LOCATION_FLOW_SUDAMERICA
        } else {
            LocationFwfFlags.LOCATION_FLOW_CENTROAMERICA
        }
}
