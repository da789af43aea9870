/*
 * Builds a "validated/total" label, so three addresses with two validated give "2/3", and a null
 * list gives "0/0".
 */
package com.renretix.utils

import com.renretix.models.models.location.Address
import kotlin.jvm.JvmStatic

object AddressExtension {
    @JvmStatic
    fun getQuantityMatchedAddress(addresses: List<Address>?): String {
        return if (addresses == null) {
            "0/0"
        } else "${addresses.count { it.isValidated }}/${addresses.size}"
    }
}
