/*
 * Records dismissed components by id in a concurrent set and hides them from every page filtered
 * afterwards, until clean empties the set.
 */
package com.renretix.shoplist.services.datasource.shoplist.impl

import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.services.datasource.shoplist.ShopListLocalDataSource
import java.util.concurrent.ConcurrentHashMap

internal class ShopListLocalDataSourceImpl : ShopListLocalDataSource {

    /**
     * ConcurrentHashMap's key set lets remove, clean and filter run on different threads without a
     * lock.
     */
    private val removedIds = ConcurrentHashMap.newKeySet<String>()

    override suspend fun remove(component: Component) {
        removedIds.add(component.id)
    }

    override suspend fun clean() {
        removedIds.clear()
    }

    /**
     * Matching is by id only, so a component with a dismissed id is hidden on any page.
     */
    override fun filter(components: List<Component>): List<Component> = components.filterNot { it.id in removedIds }
}
