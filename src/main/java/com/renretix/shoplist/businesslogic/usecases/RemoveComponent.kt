/*
 * Passes one component to the shop list repository for removal, suspending until the repository
 * call returns.
 */
package com.renretix.shoplist.businesslogic.usecases

import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.businesslogic.repositories.ShopListRepository

class RemoveComponent(private val repository: ShopListRepository) {

    suspend operator fun invoke(component: Component) {
        repository.remove(component)
    }
}
