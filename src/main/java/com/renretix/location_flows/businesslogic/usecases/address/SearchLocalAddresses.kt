package com.renretix.location_flows.businesslogic.usecases.address

import com.renretix.models.models.location.Address

/**
 * The addresses kept on the device that match the text typed.
 */
interface SearchLocalAddresses {
    operator fun invoke(query: String): List<Address>
}
