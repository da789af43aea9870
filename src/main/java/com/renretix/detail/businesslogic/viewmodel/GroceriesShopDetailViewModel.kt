/*
 * Backs a groceries shop detail screen by loading the shop for branded banners, checking delivery
 * time capacity to decide whether a demand warning shows, and forwarding free-delivery progress
 * calls to FreeDeliveryProgressManager. init must run before the other calls that need
 * initialArgs, because setBannersInitData and onShopDetailLoaded read that lateinit field.
 * Capacity results reach the view in one of two ways: through a callback in
 * checkDeliveryTimeCapacity or through the showDemandView LiveData in startShopDemandCheck.
 * Free-delivery LiveData comes straight from the manager, which is cleaned when the ViewModel is
 * cleared.
 */
package com.renretix.detail.businesslogic.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.detail.R
import com.renretix.detail.businesslogic.GroceriesDetailInitialArgs
import com.renretix.detail.businesslogic.manager.interfaces.FreeDeliveryProgressManager
import com.renretix.detail.businesslogic.repository.ShopDemandRepository
import com.renretix.detail.businesslogic.tracking.manager.GroceriesDetailTrackingManager
import com.renretix.detail.businesslogic.tracking.manager.ShelveDetailTrackingManager
import com.renretix.detail.entities.navigation.ShelveDetailNavArg
import com.renretix.detail.entities.ui.CheckDemandCapacityModel
import com.renretix.detail.entities.ui.FreeDeliveryProgressUiModel
import com.renretix.detail.entities.ui.ProgressStateUiModel
import com.renretix.detail.entities.ui.ShopUiModel
import com.renretix.detail.entities.ui.header.HeaderRendererUiModel
import com.renretix.detail.entities.ui.header.groceries.MaxShopQuantity
import com.renretix.detail.entities.vo.FreeDeliveryVo
import com.renretix.detail.views.activity.commons.ShopDetailShelveFlows
import com.renretix.detail.views.activity.commons.asFlowArg
import com.renretix.groceries_and_shops_commons.view.providers.impl.BrandedBannersInitializationData
import com.renretix.models.models.shopping.Shop
import com.renretix.models.response.Response
import com.renretix.models.shop.repository.ShopDataRepository
import kotlinx.coroutines.launch

class GroceriesShopDetailViewModel(private val freeDeliveryProgressManager: FreeDeliveryProgressManager,
                                   private val shelveFlows: ShopDetailShelveFlows,
                                   private val shopDataRepository: ShopDataRepository,
                                   private val shopDemandRepository: ShopDemandRepository,
                                   private val shelveDetailTrackingManager: ShelveDetailTrackingManager,
                                   private val groceriesDetailTrackingManager: GroceriesDetailTrackingManager
) : ViewModel() {

    /**
     * Assigned only in init; reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var initialArgs: GroceriesDetailInitialArgs

    private val _bannerInitData = MutableLiveData<BrandedBannersInitializationData>()
    val bannerInitData: LiveData<BrandedBannersInitializationData> = _bannerInitData

    private val _showDemandView = MutableLiveData<CheckDemandCapacityModel>()
    val showDemandView: LiveData<CheckDemandCapacityModel> = _showDemandView

    /**
     * The getter asks the manager on each access, so this class keeps no copy of the progress
     * state.
     */
    val freeDeliveryUiModel: LiveData<FreeDeliveryProgressUiModel>
        get() = freeDeliveryProgressManager.freeDeliveryProgressUiModel
    val currentValue: LiveData<ProgressStateUiModel>
        get() = freeDeliveryProgressManager.currentValue

    val meetContextShowFreeDeliveryProgress: Boolean
        get() = freeDeliveryProgressManager.meetContextShowProgress()

    fun updateFlagStatusFreeDeliveryProgress(enable: Boolean) {
        freeDeliveryProgressManager.updateFlagStatus(enable)
    }

    fun validateVisibilityFreeDeliveryProgress(valueObject: FreeDeliveryVo) {
        freeDeliveryProgressManager.validateVisibility(valueObject)
    }

    /**
     * Changes the given headerUIModel in place, then wraps it in a new LiveData that already holds
     * it. The change happens only when maxProductQuantity is above zero, so with zero or less the
     * model comes back as it was. For example, a limit of 5 gives a bottom title formatted with
     * "5" and a subtitle formatted with verticalText.
     */
    fun getMaxShopQuantityData(context: Context, headerUIModel: HeaderRendererUiModel, verticalText: String): LiveData<HeaderRendererUiModel> {
        if (headerUIModel.shop.maxProductQuantity > 0) {
            val stringSubtitle = context.resources.getString(R.string.shop_with_limit, verticalText)
            val stringBottomTitle = context.resources.getString(R.string.max_unity_shop, headerUIModel.shop.maxProductQuantity.toString())
            headerUIModel.setMaxShopQuantity(MaxShopQuantity(stringBottomTitle, stringSubtitle))
        }
        return MutableLiveData(headerUIModel)
    }

    fun init(initialArgs: GroceriesDetailInitialArgs) {
        this.initialArgs = initialArgs
        // Tracked messages are cleared before the new args are handed over, so tracking state from
        // an earlier init does not carry into this one.
        groceriesDetailTrackingManager.clearTrackedMessages()
        groceriesDetailTrackingManager.initialArgs = initialArgs

        // The banner load runs in viewModelScope and is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            setBannersInitData()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the manager's state when the ViewModel is destroyed.
        freeDeliveryProgressManager.clean()
    }

    fun onShopDetailLoaded() {
        viewModelScope.launch {
            groceriesDetailTrackingManager.trackShopDetailLoaded(initialArgs.shopId.toNotNullable())
        }
    }

    fun onStartShelveDetail(activity: Activity, navArg: ShelveDetailNavArg) {
        // The current context flag tells the shelve screen whether to show free-delivery progress.
        val shelveDetailActivityFlowArg = navArg.asFlowArg(meetContextShowFreeDeliveryProgress)
        shelveFlows.startShopDetailShelve(activity, shelveDetailActivityFlowArg)
    }

    fun onUpdateFreeDeliveryProgress(value: Double) {
        freeDeliveryProgressManager.onUpdate(value)
    }

    private suspend fun setBannersInitData() {
        val response = shopDataRepository.get(initialArgs.shopId.toNotNullable())

        // A response that is not Success posts nothing, so bannerInitData stays without a value.
        if (response is Response.Success) {
            // A null origin is passed on as an empty string, and postValue hands the data to
            // observers on the main thread.
            _bannerInitData.postValue(
                BrandedBannersInitializationData(
                    response.output as Shop, initialArgs.reorder,
                    initialArgs.origin ?: ""
                )
            )
        }

    }

    fun updateShop(shop: ShopUiModel) {
        freeDeliveryProgressManager.updateShop(shop)
    }

    fun checkDeliveryTimeCapacity(showModal: (CheckDemandCapacityModel) -> Unit) {
        viewModelScope.launch {
            // With no current shop, no capacity check is made and the callback is never called.
            shopDataRepository.getCurrent()?.let { shop ->
                val result = shopDemandRepository.checkDeliveryTimeCapacity()
                val capacityUiModel = when(result) {
                    is ShopDemandRepository.CapacityResult.ShowCapacity -> {
                        // The modal shows only when the repository asks for it and the shop is
                        // open. For example, showModal true with isClosed true gives
                        // showDemandView false.
                        CheckDemandCapacityModel(
                            showDemandView = result.showModal && !shop.isClosed,
                            shopId = shop.id,
                            businessTypeId = shop.businessTypeId,
                            message = result.result.message
                        )
                    }
                    else -> {
                        // Any other result hides the view and has no message, but it still carries
                        // the shop and business type ids.
                        CheckDemandCapacityModel(
                            showDemandView = false,
                            shopId = shop.id,
                            businessTypeId = shop.businessTypeId,
                            message = null
                        )
                    }
                }
                // Called inside the coroutine once the suspending capacity check has returned.
                showModal(capacityUiModel)
            }
        }
    }

    fun trackToastShown() {
        // The two companion constants are the labels for this tracking event.
        shelveDetailTrackingManager.trackToastShown(WARNING_DELIVERY_FEE, SHOP_DETAILS)
    }

    /**
     * Maps capacity the same way as checkDeliveryTimeCapacity but publishes the result through
     * showDemandView instead of a callback.
     */
    fun startShopDemandCheck() {
        viewModelScope.launch {
            shopDataRepository.getCurrent()?.let { shop ->
                val result = shopDemandRepository.checkDeliveryTimeCapacity()
                val capacityUiModel = when(result) {
                    is ShopDemandRepository.CapacityResult.ShowCapacity -> {
                        CheckDemandCapacityModel(
                            showDemandView = result.showModal && !shop.isClosed,
                            shopId = shop.id,
                            businessTypeId = shop.businessTypeId,
                            message = result.result.message
                        )
                    }
                    else -> {
                        CheckDemandCapacityModel(
                            showDemandView = false,
                            shopId = shop.id,
                            businessTypeId = shop.businessTypeId,
                            message = null
                        )
                    }
                }
                // The result is set with value rather than postValue, because viewModelScope runs
                // on the main dispatcher, where direct assignment is allowed.
                _showDemandView.value = capacityUiModel
            }
        }
    }

    companion object {
        const val WARNING_DELIVERY_FEE = "warning_delivery_fee_product_deleted"
        const val SHOP_DETAILS = "shop_details"
    }
}
