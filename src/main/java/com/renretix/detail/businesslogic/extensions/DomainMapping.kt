/*
 * Maps between detail-screen models. Order information becomes its UI model. A product list entry
 * becomes a domain Product again. Order UI state becomes a branded campaign toast model. Each
 * function only reads its receiver and builds a new object.
 */
package com.renretix.detail.businesslogic.extensions

import com.renretix.baseui.views.PeyaToast
import com.renretix.detail.entities.domain.Product
import com.renretix.detail.entities.domain.SeeOrderInformation
import com.renretix.detail.entities.ui.BrandedCampaignUiModel
import com.renretix.detail.entities.ui.OrderInformationUiModel
import com.renretix.detail.entities.ui.ProductListUiModel
import com.renretix.models.cart.data.BrandedCampaignState
import com.renretix.models.models.shopping.product.asOriginal

fun SeeOrderInformation.asOrderInformationUiModel() =
    OrderInformationUiModel(text, show, totalAmount, quantityProduct).apply {
        // The branded campaign state and message are not constructor arguments, so they are copied
        // onto the new model inside apply.
        brandedCampaignState = this@asOrderInformationUiModel.brandedCampaignState
        brandedCampaignMessage = this@asOrderInformationUiModel.brandedCampaignMessage
    }

fun ProductListUiModel.asDomainModel() = Product(id, shopId, menuProduct.asOriginal())

fun OrderInformationUiModel.asBrandedCampaignUiModel(): BrandedCampaignUiModel =
    when (this.brandedCampaignState) {
        // APPLY and REMOVE both give an info toast that carries the campaign message. NO_CHANGE
        // builds the model with false and no message.
        BrandedCampaignState.APPLY -> BrandedCampaignUiModel(toastType = PeyaToast.ToastType.TYPE_INFO, message = this.brandedCampaignMessage)
        BrandedCampaignState.REMOVE -> BrandedCampaignUiModel(toastType = PeyaToast.ToastType.TYPE_INFO, message = this.brandedCampaignMessage)
        BrandedCampaignState.NO_CHANGE -> BrandedCampaignUiModel(false)
    }
