/*
 * Reports that the user's address changed, given the new Address.
 */
package com.renretix.location_flows.businesslogic.handlers

import com.renretix.models.models.location.Address

interface ReportChangeLocation {
    suspend fun reportAddressChanged(address: Address)
}
