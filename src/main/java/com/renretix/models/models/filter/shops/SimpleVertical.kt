package com.renretix.models.models.filter.shops

import java.io.Serializable

/**
 * A vertical as the shop list result names it: only its id, the business type.
 */
class SimpleVertical : Serializable {
    var id: String = ""
}
