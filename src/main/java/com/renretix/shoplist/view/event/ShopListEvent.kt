/*
 * Events sent as ComponentEvent: hide a component, navigate by deep link, start a flow, search
 * with an optional query, or retry.
 */
package com.renretix.shoplist.view.event

import com.renretix.shoplist.alchemist.bus.ComponentEvent
import com.renretix.shoplist.alchemist.core.component.data.Component

sealed class ShopListEvent: ComponentEvent() {
    data class Hide(val component: Component) : ShopListEvent()
    data class Navigate(val deepLink: String) : ShopListEvent()
    data class Flow(val flow: ShopListFlow): ShopListEvent()
    data class Search(val query: String?) : ShopListEvent()
    object Retry: ShopListEvent()
}
