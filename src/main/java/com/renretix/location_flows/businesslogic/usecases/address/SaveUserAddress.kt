package com.renretix.location_flows.businesslogic.usecases.address

import com.renretix.location_core.utils.wrappers.Result
import com.renretix.models.models.location.Address

/**
 * Saves the address among the user's addresses; the result holds its id.
 */
interface SaveUserAddress {
    suspend operator fun invoke(address: Address): Result<Long>
}
