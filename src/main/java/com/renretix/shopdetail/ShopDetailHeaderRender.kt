package com.renretix.shopdetail

import com.renretix.detail.businesslogic.viewmodel.HeaderViewModel
import com.renretix.detail.entities.ui.header.HeaderRendererUiModel
import com.renretix.detail.views.component.header.orderstatus.TagDeliveryBy

/**
 * Draws the shop's new header from [model] (the renderer model with its maximum quantity texts),
 * with the delivery-by tag on top when there is one.
 */
internal fun HeaderViewModel.renderHeader(
    activity: ShopDetailActivity,
    headerRendererUiModel: HeaderRendererUiModel,
    model: HeaderRendererUiModel,
    verticalText: String,
    deliveryByTag: TagDeliveryBy?
) = ShopDetailHeaderModelObserver(activity, headerRendererUiModel, verticalText, deliveryByTag).onChanged(model)
