/*
 * States of a paged component list; Components carries the business type along with the PagingData
 * stream of components.
 */
package com.renretix.shoplist.view.event

import androidx.paging.PagingData
import com.renretix.shoplist.alchemist.core.component.data.Component

sealed class PagingRootState {
    object Loading : PagingRootState()
    object Refresh : PagingRootState()
    object Empty : PagingRootState()
    data class Components(val businessType: String, val components: PagingData<Component>) : PagingRootState()
}
