package com.renretix.location_flows.businesslogic.usecases.address

import com.renretix.location_core.utils.wrappers.Result
import com.renretix.models.models.location.Address

/**
 * The logged user's saved addresses in the selected country.
 */
interface GetUserAddressesForCurrentCountry {
    suspend operator fun invoke(): Result<List<Address>>
}
