package com.renretix.location_flows.businesslogic.vo

import com.renretix.models.enums.MapTrackingOrigin
import com.renretix.models.enums.UserAddressState
import com.renretix.models.models.location.Address

/**
 * The address the form saves, with its city, whether it is new or edited, and where the flow was
 * opened from.
 */
data class AddressToSave(
    val address: Address,
    val cityId: Long,
    val userAddressState: UserAddressState,
    val origin: MapTrackingOrigin?
)
