package com.renretix.shoplist.view.uimodels

import com.renretix.models.models.filter.shops.ChannelForRefine

/**
 * The quick filters shown under the search bar: the free-delivery and discount channels (when the
 * list has them), whether the preview flag is on, and what applying one of them does.
 */
data class FiltersBelowSearchUiModel(
    val freeDeliveryChannel: ChannelForRefine? = null,
    val discountPromo: ChannelForRefine? = null,
    val filterPreviewFlagStatus: Boolean? = null,
    val onRefineApplyCallback: ((channel: ChannelForRefine) -> Unit)? = null
)
