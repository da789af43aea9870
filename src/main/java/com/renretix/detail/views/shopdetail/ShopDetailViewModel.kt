/*
 * Decides whether the shop detail screen shows a grid. initViewModel loads the shop by id, or by
 * the deep link's restaurant name when the id is 0, and reports the result through showGrid. A
 * loaded menu-shelves shop follows the grid flag, and any other outcome posts false.
 */
package com.renretix.detail.views.shopdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.detail.businesslogic.manager.interfaces.GenericFwfManager
import com.renretix.detail.entities.flags.ShopDetailFlags
import com.renretix.detail.views.extensions.isMenuShelves
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.Shop
import com.renretix.models.response.Response
import com.renretix.models.shop.repository.ShopDataRepository
import kotlinx.coroutines.launch

class ShopDetailViewModel(
    private val fwfManager: GenericFwfManager,
    private val shopDataRepository: ShopDataRepository,
    private val session: Session
) : ViewModel() {

    /**
     * Only this class writes it; observers see the read-only showGrid.
     */
    private var _showGrid: MutableLiveData<Boolean> = MutableLiveData()
    val showGrid: LiveData<Boolean>
        get() = _showGrid

    private fun onShopSuccess(shop: Shop) {
        // setCurrent runs before the grid check, so the shop is stored as current even when the
        // grid stays hidden.
        viewModelScope.launch {
            shopDataRepository.setCurrent(shop)

            if (!shop.isMenuShelves()) {
                _showGrid.postValue(false)
            } else {
                // With no stored value for the flag, the default true shows the grid.
                val isGridFlag = fwfManager.getFlagValue(ShopDetailFlags.SHOP_DETAILS_GRID_VIEW.flagName, true)
                _showGrid.postValue(isGridFlag)
            }
        }
    }

    fun initViewModel(shopId: Long) {
        viewModelScope.launch {
            // Without a shop id, the shop is looked up by the deep link's restaurant name
            val response = if (shopId != NO_SHOP_ID) {
                shopDataRepository.get(shopId.toNotNullable())
            } else {
                // With no deep link, an empty name goes to the repository.
                shopDataRepository.get(session.deepLink?.restaurantName ?: "")
            }
            if (response is Response.Success) {
                onShopSuccess(response.output)
            } else {
                // Any response other than Success, such as an unknown shop, hides the grid.
                _showGrid.postValue(false)
            }
        }
    }

    companion object {
        /**
         * Shop id that means no id was given, so the lookup uses the deep link instead.
         */
        private const val NO_SHOP_ID = 0L
    }
}
