package com.renretix.shoplist.services.datasource.shoplist

import com.renretix.shoplist.alchemist.core.component.data.Component

/** The components the user dismissed from the shop list while it is open. */
interface ShopListLocalDataSource {
    suspend fun remove(component: Component)

    suspend fun clean()

    /** The components of a page less the dismissed ones. */
    fun filter(components: List<Component>): List<Component>
}
