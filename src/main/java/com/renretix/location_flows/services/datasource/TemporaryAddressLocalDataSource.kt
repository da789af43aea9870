package com.renretix.location_flows.services.datasource

import com.renretix.models.models.location.Address

/**
 * Where the address being created or edited (the draft) is kept while the flow runs.
 */
interface TemporaryAddressLocalDataSource {
    fun getTemporaryAddress(): Address?
    fun saveTemporaryAddress(address: Address?)
}
