package com.renretix.models.models.filter.shops

import java.io.Serializable

/**
 * A food category offered by a search, with how many of its shops it covers.
 */
class SimpleFoodCategory : Serializable {
    var id: Long = 0
    var name: String = ""
    var total: Int = 0
}
