package com.renretix.location_flows.utils

import com.renretix.models.extensions.stripAccents
import com.renretix.models.extensions.toLowerDefault
import com.renretix.models.models.location.Address

/**
 * The addresses whose text contains [filter], ignoring case, accents and outer spaces; an empty
 * filter keeps them all.
 */
internal fun List<Address>.performFilteringAddresses(filter: String): List<Address> {
    val normalizedFilter = filter.toLowerDefault().trim().stripAccents()
    return if (normalizedFilter.isEmpty()) {
        this
    } else {
        filter { it.toDoorNumberAddressString().trim().toLowerDefault().stripAccents().contains(normalizedFilter) }
    }
}
