/*
 * Saves an address as validated; the implementation keeps the address's own area.
 */
package com.renretix.location_core.businesslogic.usecases

import com.renretix.models.models.location.Address

interface UpdateValidateAddress {
    suspend operator fun invoke(address: Address)
}
