/*
 * Carries the filters for a shop-list page request; only countryId and point lack defaults.
 */
package com.renretix.shoplist.services.dtos.shoplist.component

import com.renretix.models.extensions.empty

data class PagerRequest(
    val businessType: String = String.empty(),
    val countryId: Long,
    val point: String,
    val categoryId: Long? = null,
    val commandId: String? = null,
    val searchQuery: String? = null
)
