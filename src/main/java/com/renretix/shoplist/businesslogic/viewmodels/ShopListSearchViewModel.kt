/*
 * Forwards each search query, including null, unchanged as a ShopListEvent.Search through the
 * inherited send to the event bus, and holds no state of its own.
 */
package com.renretix.shoplist.businesslogic.viewmodels

import com.renretix.shoplist.alchemist.bus.EventBus
import com.renretix.shoplist.alchemist.core.viewmodel.EventViewModel
import com.renretix.shoplist.view.event.ShopListEvent

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class ShopListSearchViewModel(
    eventBus: EventBus
) : EventViewModel<ShopListEvent>(ShopListEvent::class, eventBus) {

    fun querySearch(query: String?) {
        send(ShopListEvent.Search(query))
    }
}
