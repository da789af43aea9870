package com.renretix.location_flows.businesslogic.viewmodels.header

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.renretix.models.location.repositories.LocationDataRepository
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * The location header: the delivery address the user chose (street and door; a saved address, else
 * the street searched), or the city when no address is chosen; it follows every change of location.
 */
class HeaderLocationViewModel(
    private val locationDataRepository: LocationDataRepository
) : ViewModel() {

    val title: LiveData<String> = locationDataRepository.locationChangesFlow
        .map { currentTitle() }
        .onStart { emit(currentTitle()) }
        .asLiveData()

    private fun currentTitle(): String =
        locationDataRepository.homeAddress?.let { address ->
            listOfNotNull(address.street, address.doorNumber).filter { it.isNotBlank() }.joinToString(" ")
        }?.takeIf { it.isNotEmpty() }
            ?: locationDataRepository.enteredStreet?.let { listOfNotNull(it.name, it.number).filter { part -> part.isNotBlank() }.joinToString(" ") }?.takeIf { it.isNotEmpty() }
            ?: locationDataRepository.cityName.orEmpty()
}
