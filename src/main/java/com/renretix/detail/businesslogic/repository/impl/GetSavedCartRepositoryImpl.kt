/*
 * Keeps the most recently saved cart for a shop and decides whether it may be restored.
 * SaveCartDataSource handles reads, writes and deletes, CartRepository handles active-cart checks
 * and restoring, and the shop and demand repositories supply business type and delivery capacity.
 * Saving first looks up the current saved GUID, which also purges an expired entry, before any
 * write. Deletions pass no shop id to the data source.
 */
package com.renretix.detail.businesslogic.repository.impl

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.commons.util.functions.launchTask
import com.renretix.detail.businesslogic.datasource.SaveCartDataSource
import com.renretix.detail.businesslogic.extensions.minutesSinceNow
import com.renretix.detail.businesslogic.repository.GetSavedCartRepository
import com.renretix.detail.businesslogic.repository.ShopDemandRepository
import com.renretix.detail.businesslogic.repository.ShopDemandRepository.CapacityResult
import com.renretix.detail.entities.ui.DemandCapacity
import com.renretix.models.cart.CartRepository
import com.renretix.models.cart.RestoredSavedCart
import com.renretix.models.extensions.isNull
import com.renretix.models.models.utils.BusinessType
import com.renretix.models.shop.repository.ShopDataRepository
import com.renretix.models.utils.wrappers.Result

internal class GetSavedCartRepositoryImpl(
    private val cartRepository: CartRepository,
    private val saveCartDataSource: SaveCartDataSource,
    private val shopDemandRepository: ShopDemandRepository,
    private val shopDataRepository: ShopDataRepository,
) : GetSavedCartRepository {

    // A saved cart older than CART_LIFE_MINUTES is discarded and not returned
    override suspend fun getLastCartSavedGuid(shopId: Long): String? {
        val cartSaved = saveCartDataSource.getLastCartSaved(shopId)
        // The age test uses >=, so with the 90-minute limit a cart saved exactly 90 minutes ago is
        // deleted, while one saved 89 minutes ago is still returned.
        val cartGuid = if (cartSaved?.createdDate?.minutesSinceNow().toNotNullable() >= CART_LIFE_MINUTES) {
            saveCartDataSource.deleteLastCartSaved()
            null
        } else {
            cartSaved
        }
        return cartGuid?.cartGuid
    }

    override suspend fun shopCanRestoreCart(shopId: Long): Boolean {
        val shop = shopDataRepository.findById(shopId)
        val isGroceryAndDemandAccepted = if (shop?.businessType == BusinessType.GROCERIES) {
            // Any capacity result other than ShowCapacity makes the as? cast yield null, and null
            // differs from NONE, so the grocery check passes; only an explicit NONE capacity
            // blocks restoring.
            val deliveryTime = shopDemandRepository.checkDeliveryTimeCapacity() as? CapacityResult.ShowCapacity
            deliveryTime?.result?.capacity != DemandCapacity.NONE
        } else {
            true
        }
        val isShopAcceptsNewOrders = shop?.acceptsNewOrders().toNotNullable()

        val isAnyCartActive: Boolean = cartRepository.hasAnyCartActive()
        // This only checks that an entry exists and does not apply the age limit used in
        // getLastCartSavedGuid.
        val hasAnyCartSaved = !saveCartDataSource.getLastCartSaved(shopId).isNull()

        return isShopAcceptsNewOrders && !isAnyCartActive && hasAnyCartSaved && isGroceryAndDemandAccepted
    }

    override suspend fun removeSavedCart(shopId: Long, cartGuid: String) {
        // Deleting only on a GUID match leaves a different saved cart in place.
        if (saveCartDataSource.getLastCartSaved(shopId)?.cartGuid == cartGuid) {
            saveCartDataSource.deleteLastCartSaved()
        }
    }

    override suspend fun removeLastSavedCart() {
        saveCartDataSource.deleteLastCartSaved()
    }

    override suspend fun restoreSavedCart(cartGuid: String): Result<RestoredSavedCart> =
        cartRepository.restoreCart(cartGuid)

    override suspend fun saveCart(shopId: Long, cartGuid: String) {
        // Going through getLastCartSavedGuid may delete an expired entry first, and an unchanged
        // GUID skips a redundant write.
        val lastCartSaved = getLastCartSavedGuid(shopId)
        if (lastCartSaved != cartGuid) {
            saveCartDataSource.saveCart(shopId, cartGuid)
        }
    }


    @Deprecated(message = "use suspend function saveCart instead", ReplaceWith("saveCart(shopId, cartGuid)"))
    override fun legacySaveCart(shopId: Long, cartGuid: String) {
        // Returns without waiting for the save to finish.
        launchTask { saveCart(shopId, cartGuid) }
    }

    override suspend fun hasAnyCartSaved(shopId: Long) =
        !saveCartDataSource.getLastCartSaved(shopId).isNull()

    companion object {
        private const val CART_LIFE_MINUTES = 90
    }
}
