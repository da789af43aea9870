/*
 * Asks for a shop's shipping cost to a given point; on success the presenter gets the cost with
 * the shop.
 */
package com.renretix.shopdetail.presenter

import com.renretix.models.apidata.ShippingCostRequest
import com.renretix.models.models.shopping.Shop

internal class ShopLocationShippingCost(
    private val presenter: ShopDetailPresenter,
    private val point: String
) : (Shop) -> Unit {
    override fun invoke(shop: Shop) {
        presenter.shippingCostManager.getShippingCost(
            ShippingCostRequest(shop.id, point),
            { presenter.onShippingCostSuccess(it, shop) },
            {
                // A failure still lets the shop load: the trace is printed and
                // restaurantByLinkLoad runs instead of the success handler.
                it.printStackTrace()
                presenter.restaurantByLinkLoad(shop)
            }
        )
    }
}
