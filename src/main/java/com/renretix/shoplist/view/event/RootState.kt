/*
 * States of a non-paged component list; unlike the paged version, it has an Error case and no
 * business type.
 */
package com.renretix.shoplist.view.event

import com.renretix.shoplist.alchemist.core.component.data.Component

sealed class RootState {
    object Loading : RootState()
    object Refresh : RootState()
    object Empty : RootState()
    object Error : RootState()
    data class Components(val components: List<Component>) : RootState()
}
