package com.renretix.location_core.businesslogic.actions

import com.renretix.models.enums.UserAddressState

/**
 * Checks an address's map points for the state the address is used in, and hands the outcome to
 * [continuation].
 */
interface ValidatePointsByUserAddressState {
    operator fun invoke(userAddressState: UserAddressState, points: String, continuation: (ValidatePointsResult) -> Unit)
}
