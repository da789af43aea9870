package com.renretix.location_flows.businesslogic.usecases.address

import com.renretix.models.models.location.Address

/**
 * The user's saved addresses of the current country that match the text typed.
 */
interface SearchMyAddressByQuery {
    suspend operator fun invoke(query: String): List<Address>
}
