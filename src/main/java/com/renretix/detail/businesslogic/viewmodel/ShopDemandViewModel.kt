/*
 * Loads a shop and its delivery-capacity result, then publishes a UI model to two LiveData
 * streams: one for display and one for tracking. getData starts loading only while the display
 * stream has no value. The coroutine looks up the shop, asks the demand repository for capacity,
 * and passes on only a ShowCapacity result. processResult always fills the tracking stream, but
 * fills the display stream only when the shop's open or pre-order rule passes. So a shop that
 * fails the display rule is fetched again on every getData call.
 */
package com.renretix.detail.businesslogic.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renretix.detail.businesslogic.repository.ShopDemandRepository
import com.renretix.detail.entities.domain.asUiModel
import com.renretix.detail.entities.ui.DemandCapacity
import com.renretix.detail.entities.ui.ShopDemandUIModel
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.extensions.isNull
import com.renretix.models.models.shopping.Shop
import com.renretix.models.shop.repository.ShopDataRepository

import kotlinx.coroutines.launch

class ShopDemandViewModel(
    private val shopDataRepository: ShopDataRepository,
    private val shopDemandRepository: ShopDemandRepository
) : ViewModel(), PeyaKoinComponent {

    private val _shopDemandUIModel: MediatorLiveData<ShopDemandUIModel> = MediatorLiveData()
    private val _shopDemandTrackingModel: MediatorLiveData<ShopDemandUIModel> = MediatorLiveData()

    val shopDemandTrackingModel: LiveData<ShopDemandUIModel>
        get() = _shopDemandTrackingModel

    val shopDemandUIModel: LiveData<ShopDemandUIModel>
        get() = _shopDemandUIModel

    fun getData(shopId: Long) {
        // The display value doubles as the "already loaded" flag; the tracking stream is not
        // consulted.
        if (_shopDemandUIModel.value.isNull()) {
            getShopDemandData(shopId)
        }
    }

    private fun getShopDemandData(shopId: Long) {
        viewModelScope.launch {
            // If the shop is not found, nothing is published to either stream.
            val shop = shopDataRepository.findById(shopId) ?: return@launch

            val result = shopDemandRepository.checkDeliveryTimeCapacity()
            if (result is ShopDemandRepository.CapacityResult.ShowCapacity) {
                processResult(shop, result.result.asUiModel())
            }
        }
    }

    private fun processResult(
        shop: Shop,
        uiModel: ShopDemandUIModel,
    ) {
        if(shop.isOpen) { // show only if the shop is open
            // Assigns value directly instead of posting it, which works because viewModelScope
            // runs on the main dispatcher.
            _shopDemandUIModel.value = uiModel
        } else if (shop.willOpenLater() && shop.isAcceptsPreOrder && uiModel.capacity == DemandCapacity.NONE) {
            // show only if there is no capacity and pre-order is allowed
            _shopDemandUIModel.value = uiModel
        }
        // Tracking gets the model even when display was skipped.
        _shopDemandTrackingModel.value = uiModel
    }
}
