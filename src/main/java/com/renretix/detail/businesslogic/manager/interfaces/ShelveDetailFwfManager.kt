package com.renretix.detail.businesslogic.manager.interfaces

import com.renretix.detail.entities.flags.ShelveDetailFlags
import com.renretix.detail.entities.ui.shelve.ShopDetailShelveUiModel

/**
 * Contract of ShelveDetailFwfManagerImpl, the implementation the app binds for it.
 */
interface ShelveDetailFwfManager {
    suspend fun getFwfValues(model: ShopDetailShelveUiModel, businessType: String): Map<ShelveDetailFlags, Boolean>
}
