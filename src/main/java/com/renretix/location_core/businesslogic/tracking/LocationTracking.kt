/*
 * Sends location events: address submission started, last used address selected, and location
 * matching.
 */
package com.renretix.location_core.businesslogic.tracking

interface LocationTracking {
    fun trackAddressSubmittedStarted(latitude: Double, longitude: Double)
    fun trackLocationLastUsedAddressSelected()
    fun trackLocationMatching()
}
