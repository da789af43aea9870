package com.renretix.location_flows.services.datasource

import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Address
import org.koin.core.inject

/**
 * Keeps the draft in the app's location data, so every instance sees the same draft.
 */
class TemporaryAddressLocalDataSourceImpl : TemporaryAddressLocalDataSource, PeyaKoinComponent {

    private val locationDataRepository: LocationDataRepository by inject()

    override fun getTemporaryAddress(): Address? = locationDataRepository.temporaryAddress

    override fun saveTemporaryAddress(address: Address?) {
        locationDataRepository.temporaryAddress = address
    }
}
