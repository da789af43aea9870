/*
 * Turns a click on the search bar into a search flow event on the shared event bus.
 */
package com.renretix.shoplist.view.component.search

import com.renretix.shoplist.alchemist.bus.EventBus
import com.renretix.shoplist.alchemist.core.viewmodel.EventViewModel
import com.renretix.shoplist.view.event.ShopListEvent
import com.renretix.shoplist.view.event.ShopListFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class SearchViewModel(eventBus: EventBus) : EventViewModel<ShopListEvent>(ShopListEvent::class, eventBus) {

    /** A click on the search bar starts the search flow. */
    fun onClick() {
        // SearchComponent observes this Flow and opens the search screen.
        send(ShopListEvent.Flow(ShopListFlow.Search()))
    }
}
