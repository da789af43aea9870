/*
 * Supplies the user's addresses as one list inside a Single.
 */
package com.renretix.useraccount.v1.domain.model

import com.renretix.models.models.location.Address
import io.reactivex.Single

interface AddressBook {
    fun getUserAddresses(): Single<List<Address>>
}
