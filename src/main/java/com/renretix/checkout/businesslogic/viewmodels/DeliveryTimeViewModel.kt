package com.renretix.checkout.businesslogic.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renretix.cart.service.repository.type.PreOrderVersion
import com.renretix.checkout.services.repositories.CheckoutRepository
import com.renretix.checkout.view.adapter.DeliveryTimeUiModel
import com.renretix.models.demandcapacity.DemandCapacityRepository
import com.renretix.models.models.shopping.DeliveryDate
import com.renretix.models.shop.repository.ShopDataRepository

/**
 * The delivery-time screen's view model (DeliveryTimeActivity), bound in the checkout's module
 * (DeliveryTimeViewModelDefinition) over the shop, its demand capacity and the checkout's service.
 */
class DeliveryTimeViewModel(
    internal val shopDataRepository: ShopDataRepository,
    internal val demandCapacityRepository: DemandCapacityRepository,
    internal val checkoutRepository: CheckoutRepository,
) : ViewModel() {

    private val _deliveryTimes = MutableLiveData<DeliveryTimeDataVo>()
    val deliveryTimes: LiveData<DeliveryTimeDataVo> get() = _deliveryTimes

    /**
     * Loads the selected shop's delivery times (the checkout's service picks the capacity-checked
     * times or the cart's pre-order times) and marks the one showing the same schedule as [selected];
     * with no selected shop the list is empty.
     */
    fun loadDeliveryTimes(selected: DeliveryDate?) {
        val shop = shopDataRepository.getSelectedShop()
        if (shop == null) {
            _deliveryTimes.postValue(DeliveryTimeDataVo(selectedPosition = -1))
            return
        }
        checkoutRepository.getDeliveryTimeItems(shop, PreOrderVersion.V1) { dates ->
            val selectedPosition = dates.indexOfFirst { it.scheduleToShow == selected?.scheduleToShow }
            _deliveryTimes.postValue(
                DeliveryTimeDataVo(
                    selectedPosition,
                    dates.mapIndexed { position, date -> DeliveryTimeUiModel(date, position == selectedPosition) }
                )
            )
        }
    }
}
