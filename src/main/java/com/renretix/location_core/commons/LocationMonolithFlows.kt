package com.renretix.location_core.commons

import com.renretix.models.models.location.Address
import com.renretix.models.models.utils.Location

/**
 * The app's address search screens that the location flows hand the user over to; the app module
 * implements it.
 */
interface LocationMonolithFlows {
    fun gotoSearchByAddress()

    /**
     * The search opened when the location could not be resolved on its own.
     */
    fun gotoSearchByAddressAux()

    fun gotoSearchByAddressFromHeaderLocation()

    fun gotoSearchValidationMap(location: Location?)

    fun gotoSearchValidationMap(matchedAddress: Address?)
}
