/*
 * Gson-mapped read-only list of addresses under the JSON key "data", empty by default; toString
 * prints it in brackets.
 */
package com.renretix.location_core.services.dtos

import com.google.gson.annotations.SerializedName
import com.renretix.models.models.location.Address

data class GetSavedAddressResult (@SerializedName(value = "data") val address:List<Address> = emptyList()) {

    override fun toString(): String {
        return "GetSavedAddressResult [address=$address]"
    }
}
