package com.renretix.location_flows.businesslogic.usecases.address_form

import com.renretix.location_flows.businesslogic.vo.AddressToSave

/**
 * Use case to determine if a report should be made that an address has been changed or saved.
 *
 * This interface defines the contract for a use case that checks if the address being saved
 * is the user's currently saved home address, based on the input parameters.
 */
interface ShouldReportThanAnAddressIsChanged {
    /**
     * Returns true when saving this address should be reported. It is a suspend function so
     * implementations can read stored data.
     */
    suspend operator fun invoke(addressToSave: AddressToSave): Boolean
}
