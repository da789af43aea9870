/*
 * Carries a filtered list, its size, and a display title or resource.
 */
package com.renretix.shoplist.ui.viewmodel

import com.renretix.models.extensions.empty

data class FilterResult<T : Any>(
    val title: String = String.empty(),
    val titleRes: Int = 0,
    val data: List<T>,
    val count: Int
)
