package com.renretix.location_flows.businesslogic.usecases.address

import com.renretix.models.models.location.Address

/**
 * The saved address with the id given, or the address being edited when there is no id.
 */
interface GetSavedAddressByIdOrDraftAddress {
    suspend operator fun invoke(addressId: Long?): Address?
}
