package com.renretix.models.models.init

import java.io.Serializable

/**
 * What the app init says about the cart service, kept in the session: whether it is on, and the
 * codes of the countries it serves.
 */
class CartServiceData : Serializable {
    var enabled: Boolean = false
    var countries: List<String> = emptyList()
}
