package com.renretix.location_flows.businesslogic.usecases.address_form

import com.renretix.location_flows.businesslogic.vo.AddressToSave
import com.renretix.models.enums.UserAddressState
import com.renretix.models.location.repositories.LocationDataRepository

/**
 * Implementation of the [ShouldReportThanAnAddressIsChanged] use case.
 *
 * This class determines whether a report should be logged when an address is saved.
 * The report is always generated when the address state is `CHECKOUT`. For other states,
 * it only reports if the saved address is the same as the user's current home address
 * obtained from the `locationDataRepository`.
 *
 * @param locationDataRepository Provides access to the user's saved location data,
 * including their home address.
 */
internal class ShouldReportThanAnAddressIsChangedImpl(
    private val locationDataRepository: LocationDataRepository,
) : ShouldReportThanAnAddressIsChanged {

    override suspend operator fun invoke(addressToSave: AddressToSave): Boolean =
        if (addressToSave.userAddressState == UserAddressState.CHECKOUT) {
            // Checkout saves are always reported, without reading the stored home address.
            true
        } else {
            val homeAddressId = locationDataRepository.getHomeAddress()?.id
            // The null check stops a match when no home address is stored. Otherwise an address
            // with a null id would compare equal to it.
            homeAddressId != null && homeAddressId == addressToSave.address.id
        }
}
