package com.renretix.orderstatus.utils.helper

/**
 * What the order status fragments are told to do with the bottom sheet and the rider chat card.
 */
sealed class OrderStatusFragmentViewState {
    object ShowChat : OrderStatusFragmentViewState()
    object CollapseBottomSheet : OrderStatusFragmentViewState()
    object ShowBottomSheetLoader : OrderStatusFragmentViewState()
    object HideBottomSheetLoader : OrderStatusFragmentViewState()
    object ShowSheetContent : OrderStatusFragmentViewState()
    data class EnableBottomSheet(val isEnable: Boolean) : OrderStatusFragmentViewState()
}
