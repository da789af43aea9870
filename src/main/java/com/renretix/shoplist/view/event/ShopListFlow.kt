/*
 * Flows the shop list can start, each tagged with a FlowType; only Search exists.
 */
package com.renretix.shoplist.view.event

sealed class ShopListFlow(val flow: FlowType) {
    class Search() : ShopListFlow(FlowType.SEARCH)
}
