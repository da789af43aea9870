package com.renretix.models.models.filter.shops

import java.io.Serializable

/**
 * A way to sort the shop list as the filters offer it: its name, whether it is chosen, where it
 * sits in the list ("top", "middle" or "bottom", for its background) and the key sent for it.
 */
class SortingOption(
    var name: String = "",
    var isSelected: Boolean = false,
    var position: String = "",
    var key: String = "",
) : Serializable
