package com.renretix.location_flows.businesslogic.handlers

import com.renretix.models.models.location.Address

/**
 * Completes an address about to be saved with what the form does not ask for.
 */
interface FillAddressData {
    suspend fun fillData(address: Address, cityId: Long?): Address
}
