/*
 * Declares the suspend steps for tracking address submission: recording the start origin, starting
 * the submission event, completing it with saved and recent-search flags, and finishing it with
 * the method and pin changes.
 */
package com.renretix.location_flows.businesslogic.tracking.handlers

import com.renretix.location_flows.businesslogic.tracking.LocationMethod
import com.renretix.location_flows.utils.Origins

interface SearchAddressTracking {

    suspend fun trackFinishSubmission(
        locationMethod: LocationMethod,
        pinChanges: Int
    )

    suspend fun trackStartSubmission(origin: String)

    suspend fun setStartLocationOriginAsync(origins: Origins)

    /**
     * Both flags default to false, so a call without arguments reports neither a saved address nor
     * a recent search.
     */
    suspend fun sendCompleteTrackStartSubmission(
        hasSavedAddress: Boolean = false,
        hasRecentlySearchedAddress: Boolean = false
    )
}
