package com.renretix.useraccount.v1.domain.actions

import com.renretix.models.models.location.Address
import com.renretix.useraccount.v1.domain.model.AddressBook
import io.reactivex.Single

/**
 * Use case that gets the address book of the logged user.
 *
 * @property addressBook the address book implementation.
 */
class GetUserAddresses(private val addressBook: AddressBook) {
    /**
     * Gets the address book of the logged user.
     *
     * @return A [List] with the user's [Address].
     */
    operator fun invoke(): Single<List<Address>> {
        // Returns the address book's Single as is, so empty lists and errors come from it.
        return addressBook.getUserAddresses()
    }
}
