package com.renretix.useraccount.v2.infrastructure.model

import com.renretix.models.models.location.Address

/**
 * Posted sticky after a phone login with the user's saved addresses, for the screen the flow
 * returns to.
 */
data class UpdatedAddresses(val addresses: List<Address>)
