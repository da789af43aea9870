/*
 * Fetches the user's saved addresses for a country, which may be null; the list may be null.
 */
package com.renretix.location_core.businesslogic.usecases

import com.renretix.models.models.location.Address

interface GetUserAddresses {
    suspend operator fun invoke(countryId: Long?): List<Address>?
}
