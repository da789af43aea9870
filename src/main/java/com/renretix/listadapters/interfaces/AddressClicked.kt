package com.renretix.listadapters.interfaces

import com.renretix.models.models.location.Address

/** One of the user's addresses was picked from the list, at position. */
interface AddressClicked {
    fun addressClick(address: Address, position: Int)
}
