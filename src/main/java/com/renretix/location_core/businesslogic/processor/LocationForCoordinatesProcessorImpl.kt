/*
 * Looks up location data for the result's coordinates. When the data is usable, it stores the
 * country and city as the selected ones in the repository and as user attributes on
 * FwfManagerInterface. It then records the data on ProcessorResult and forwards to the next
 * processor. A failed lookup, or data judged unavailable, sends the user to the search-by-address
 * flow instead, and the chain stops there.
 */
package com.renretix.location_core.businesslogic.processor

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.fwf.businesslogic.config.FwfContextAttributes
import com.renretix.fwf.businesslogic.managers.FwfManagerInterface
import com.renretix.location_core.businesslogic.actions.CheckIfLocationForCoordinatesIsAvailable
import com.renretix.location_core.businesslogic.entities.domain.location.LocationDataForCoordinates
import com.renretix.location_core.businesslogic.usecases.GetLocationDataForCoordinates
import com.renretix.location_core.commons.LocationMonolithFlows
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Country

internal class LocationForCoordinatesProcessorImpl(
    private val locationDataRepository: LocationDataRepository,
    private val getLocationDataForCoordinates: GetLocationDataForCoordinates,
    private val checkIfLocationForCoordinatesIsAvailable: CheckIfLocationForCoordinatesIsAvailable,
    private val flows: LocationMonolithFlows,
    private val fwfManagerInterface: FwfManagerInterface
) : LocationForCoordinatesProcessor {

    internal var nextProcessor: ResolveLocationFlowProcessor? = null

    override suspend fun resolve(processorResult: ProcessorResult) {
        // lat and lng go through toNotNullable, so a missing coordinates object still yields
        // arguments; any result other than Result.Success goes to search by address.
        when (
            val resultDataForCoordinates = getLocationDataForCoordinates(
                latitude = processorResult.coordinates?.lat.toNotNullable(),
                longitude = processorResult.coordinates?.lng.toNotNullable()
            )
        ) {
            is Result.Success -> {
                // The cast assumes a Success from this use case carries
                // LocationDataForCoordinates; any other value type would throw ClassCastException
                // here.
                val locationData = resultDataForCoordinates.value as LocationDataForCoordinates
                onGetLocationForCoordinateSuccess(
                    locationData = locationData,
                    processorResult = processorResult
                )
            }
            else -> flows.gotoSearchByAddressAux()
        }
    }

    override suspend fun setNextProcessor(processor: ResolveLocationFlowProcessor) {
        nextProcessor = processor
    }

    private suspend fun onGetLocationForCoordinateSuccess(locationData: LocationDataForCoordinates, processorResult: ProcessorResult) {
        // Availability is checked before anything is written, so an unavailable location leaves
        // the repository, the user attributes and processorResult unchanged.
        if (checkIfLocationForCoordinatesIsAvailable(locationData)) {
            setCountryAndCityOnRepository(
                city = locationData.city,
                country = locationData.country
            )
            // Stored on the shared ProcessorResult so that later steps, such as
            // AddressValidatedProcessorImpl, can read city and country from it.
            processorResult.locationForCoordinates = locationData
            nextProcessor?.resolve(processorResult)
        } else {
            flows.gotoSearchByAddressAux()
        }
    }

    /**
     * Country is set before city, and each setter skips a null value, so data with only a country
     * updates just the country.
     */
    private fun setCountryAndCityOnRepository(city: City?, country: Country?) {
        setSelectedCountry(country)
        setSelectedCity(city)
    }

    private fun setSelectedCountry(resultCountry: Country?) {
        resultCountry?.let {
            // Copies currencyModel into the country's own currency fields before saving; with no
            // currencyModel, symbol and ISO code are blanked and the rate becomes null.
            it.currency = it.currencyModel?.symbol ?: ""
            it.currencyRate = it.currencyModel?.currentRate?.value
            it.currencyIsoCode = it.currencyModel?.isoCode ?: ""
            locationDataRepository.setSelectedCountry(resultCountry)
            // The country code becomes the ATTR_COUNTRY user attribute after the repository
            // update.
            fwfManagerInterface.setUserAttribute(FwfContextAttributes.ATTR_COUNTRY.value, it.code)
        }
    }

    private fun setSelectedCity(resultCity: City?) {
        resultCity?.let {
            // addressName is overwritten with the city's name before saving, and the same name
            // becomes the ATTR_CITY attribute.
            it.addressName = it.name
            locationDataRepository.setSelectedCity(resultCity)
            fwfManagerInterface.setUserAttribute(FwfContextAttributes.ATTR_CITY.value, it.name)
        }
    }
}
