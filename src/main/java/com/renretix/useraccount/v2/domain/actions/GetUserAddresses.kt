package com.renretix.useraccount.v2.domain.actions

import com.renretix.models.models.location.Address
import com.renretix.useraccount.v2.domain.service.AddressBook
import io.reactivex.Single

/**
 * The saved addresses of the user who has just logged in.
 */
class GetUserAddresses(private val addressBook: AddressBook) {
    operator fun invoke(): Single<List<Address>> = addressBook.getUserAddresses()
}
