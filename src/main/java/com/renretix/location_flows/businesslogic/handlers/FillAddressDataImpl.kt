package com.renretix.location_flows.businesslogic.handlers

import com.renretix.location_flows.businesslogic.usecases.locationcities.GetCityByCountryAndCityId
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Address
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Gives a copy of the address the name of its city, looked up by id in the selected country; the
 * address passed in is left as it was. Without a city id, or when the city is not found, the
 * address keeps the city name it has.
 */
class FillAddressDataImpl(
    private val locationDataRepository: LocationDataRepository,
    private val getCityByCountryAndCityId: GetCityByCountryAndCityId
) : FillAddressData {
    override suspend fun fillData(address: Address, cityId: Long?): Address {
        val filled = copyOf(address)
        if (cityId != null) {
            val city = getCityByCountryAndCityId(locationDataRepository.countryId, cityId)
            if (city.name.isNotEmpty()) filled.cityName = city.name
        }
        return filled
    }

    private fun copyOf(address: Address): Address {
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(address) } }
        return ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() as Address }
    }
}
