package com.renretix.detail.entities.ui

import com.renretix.baseui.views.PeyaToast
import com.renretix.models.extensions.empty

/**
 * The toast a branded campaign change shows (its type and message), or none.
 */
data class BrandedCampaignUiModel(
    val show: Boolean = true,
    val toastType: PeyaToast.ToastType = PeyaToast.ToastType.TYPE_INFO,
    val message: String = String.empty()
)
