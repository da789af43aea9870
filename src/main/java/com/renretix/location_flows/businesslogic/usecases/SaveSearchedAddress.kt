/*
 * Declares a suspending callable that saves a searched location described by SearchLocationToSave.
 */
package com.renretix.location_flows.businesslogic.usecases

import com.renretix.location_flows.businesslogic.vo.SearchLocationToSave

interface SaveSearchedAddress {
    suspend operator fun invoke(locationToSave: SearchLocationToSave)
}
