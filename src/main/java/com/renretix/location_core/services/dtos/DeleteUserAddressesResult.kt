/*
 * Gson-mapped list of address ids, read from and written to the "address" key, empty by default.
 */
package com.renretix.location_core.services.dtos

import com.google.gson.annotations.SerializedName

data class DeleteUserAddressesResult (@SerializedName(value = "address") var addressesId: List<Long> = emptyList()) {

    override fun toString(): String {
        return "DeleteUserAddressesResult [addressesId=$addressesId]"
    }
}
