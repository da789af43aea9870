/*
 * Serves shops from two places: one shop held in memory by put, and the selected shop kept by the
 * checkout state repository. The find overloads read only the in-memory shop, while findById and
 * getCurrent read the repository.
 */
package com.renretix.detail.services.datasource.impl

import com.renretix.detail.services.datasource.ShopLocalDataSource
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.models.shopping.Shop

internal class ShopLocalDataSourceImpl(
    private val checkoutStateRepository: CheckoutStateRepository,
) : ShopLocalDataSource {

    /**
     * Holds at most one shop, so each put replaces the previous one and find misses for any other
     * id or link.
     */
    private var shop: Shop? = null

    override suspend fun find(id: Long): Shop? = shop?.takeIf { it.id == id }

    override suspend fun find(link: String): Shop? = shop?.takeIf { it.restaurantLink == link }

    override suspend fun findById(id: Long): Shop? = checkoutStateRepository.getSelectedShop()?.takeIf { it.id == id }

    override fun getSelectedShop() = checkoutStateRepository.getSelectedShop()

    /**
     * Always reports true, whatever the repository does with the shop.
     */
    override fun setSelectedShop(shop: Shop): Boolean {
        checkoutStateRepository.setSelectedShop(shop)
        return true
    }

    override suspend fun getCurrent(): Shop? = checkoutStateRepository.getSelectedShop()

    override suspend fun put(shop: Shop) {
        this.shop = shop
    }

    override suspend fun setCurrent(shop: Shop): Boolean {
        checkoutStateRepository.setSelectedShop(shop)
        return true
    }
}
