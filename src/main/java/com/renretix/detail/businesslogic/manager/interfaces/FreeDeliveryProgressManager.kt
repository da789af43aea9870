/*
 * Declares the free-delivery progress contract. It offers two LiveData streams for the screen to
 * observe, inputs for the current value, the flag and the shop, a visibility check driven by a
 * FreeDeliveryVo, a query for whether progress should show, and clean.
 */
package com.renretix.detail.businesslogic.manager.interfaces

import androidx.lifecycle.LiveData
import com.renretix.detail.entities.ui.FreeDeliveryProgressUiModel
import com.renretix.detail.entities.ui.ProgressStateUiModel
import com.renretix.detail.entities.ui.ShopUiModel
import com.renretix.detail.entities.vo.FreeDeliveryVo

/**
 * Contract of FreeDeliveryProgressManagerImpl, the implementation the app binds for it.
 */
interface FreeDeliveryProgressManager {
    val currentValue: LiveData<ProgressStateUiModel>
    val freeDeliveryProgressUiModel: LiveData<FreeDeliveryProgressUiModel>

    fun onUpdate(value: Double)

    fun clean()

    fun updateFlagStatus(enable: Boolean)

    fun updateShop(shop: ShopUiModel)

    fun meetContextShowProgress(): Boolean

    fun validateVisibility(valueObject: FreeDeliveryVo)
}
