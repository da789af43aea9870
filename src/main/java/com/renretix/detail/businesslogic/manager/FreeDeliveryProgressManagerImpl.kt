/*
 * Turns numeric progress updates into from/to states for a free-delivery progress bar, and holds
 * them back until the bar is allowed to show. onUpdate does nothing until a shop is set. Until
 * validateVisibility has passed and updateFlagStatus has been called, onUpdate stores its state as
 * pending. validateVisibility then publishes the currency and total, marks the manager initialized
 * and emits the pending state. clean resets this gating so the cycle can start again.
 */
package com.renretix.detail.businesslogic.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.detail.businesslogic.manager.interfaces.FreeDeliveryProgressManager
import com.renretix.detail.entities.ui.FreeDeliveryProgressUiModel
import com.renretix.detail.entities.ui.ProgressStateUiModel
import com.renretix.detail.entities.ui.ShopUiModel
import com.renretix.detail.entities.vo.FreeDeliveryVo

class FreeDeliveryProgressManagerImpl(
    private var shop: ShopUiModel? = null
) :
    FreeDeliveryProgressManager {

    private val _currentValue = MutableLiveData<ProgressStateUiModel>()
    override val currentValue: LiveData<ProgressStateUiModel> = _currentValue

    private val _freeDeliveryUiModel = MutableLiveData<FreeDeliveryProgressUiModel>()
    override val freeDeliveryProgressUiModel: LiveData<FreeDeliveryProgressUiModel> =
        _freeDeliveryUiModel

    // Progress received before the bar could be shown; emitted once visibility is validated
    private var pendingState: ProgressStateUiModel? = null
    private var initialized = false
    private var oldValue: Double = 0.0
    /**
     * Null means updateFlagStatus has not been called yet, and onUpdate keeps buffering while it
     * stays null.
     */
    private var enableProcess: Boolean? = null
    private var meetContextShowProgress: Boolean = false

    override fun onUpdate(value: Double) {
        shop?.let {
            // Each state starts from the last emitted target: after an emitted to of 40.0,
            // onUpdate(65.0) yields from 40.0 to 65.0. With nothing emitted yet, from is 0.0.
            oldValue = _currentValue.value?.to ?: 0.0
            val progressStateUiModel = ProgressStateUiModel(
                from = oldValue,
                to = value
            )
            when {
                initialized && enableProcess != null -> {
                    _currentValue.value = progressStateUiModel
                }
                else -> {
                    // Only the latest buffered update survives. Its from value still comes from
                    // the last emitted state, not from an earlier pending one.
                    pendingState = progressStateUiModel
                }
            }
        }
    }

    override fun clean() {
        pendingState = null
        // clean leaves shop, meetContextShowProgress and both LiveData values untouched, so the
        // next state still starts from the last emitted to.
        initialized = false
        oldValue = 0.0
        enableProcess = null
    }

    override fun updateFlagStatus(enable: Boolean) {
        enableProcess = enable
    }

    override fun updateShop(shop: ShopUiModel) {
        this.shop = shop
    }

    override fun meetContextShowProgress(): Boolean {
        return meetContextShowProgress
    }

    override fun validateVisibility(valueObject: FreeDeliveryVo) {
        shop?.let {
            meetContextShowProgress =
                valueObject.enableFreeDelivery &&
                    enableProcess.toNotNullable()
            // A hidden bar leaves initialized unchanged and keeps any pending state buffered for a
            // later validation.
            if (meetContextShowProgress.not()) return
            _freeDeliveryUiModel.value = FreeDeliveryProgressUiModel(
                currencySymbol = valueObject.currencySymbol,
                total = valueObject.amountFreeDelivery
            )
            // Initialized is set before the flush, so later onUpdate calls emit directly instead
            // of buffering.
            initialized = true
            pendingState?.let {
                _currentValue.value = it
            }
            pendingState = null
        }
    }
}
