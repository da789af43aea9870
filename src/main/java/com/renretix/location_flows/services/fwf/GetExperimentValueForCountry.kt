/*
 * Suspend operator that yields the location flow flag for the current country.
 */
package com.renretix.location_flows.services.fwf

interface GetExperimentValueForCountry {

    suspend operator fun invoke(): LocationFwfFlags
}
