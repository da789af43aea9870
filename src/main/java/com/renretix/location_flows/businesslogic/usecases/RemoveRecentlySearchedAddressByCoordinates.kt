/*
 * Declares a suspending call that removes a recently searched address by its coordinates.
 */
package com.renretix.location_flows.businesslogic.usecases

internal interface RemoveRecentlySearchedAddressByCoordinates {
    suspend operator fun invoke(latitude: String?, longitude: String?)
}
