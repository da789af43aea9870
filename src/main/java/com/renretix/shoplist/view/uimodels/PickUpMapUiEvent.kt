/*
 * Each subtype is one message carrying only the data the screen needs to act on it; Error carries
 * none, so it is a single object.
 */
package com.renretix.shoplist.view.uimodels

/**
 * What the pick-up map's view model tells the screen.
 */
internal sealed class PickUpMapUiEvent {
    data class Loading(val visible: Boolean) : PickUpMapUiEvent()
    data class Points(val points: List<Any>) : PickUpMapUiEvent()
    object Error : PickUpMapUiEvent()
    data class Navigate(val fromDeepLink: Boolean) : PickUpMapUiEvent()
    data class PointClicked(val point: PickUpShopUiModel) : PickUpMapUiEvent()
    data class Hide(val isSelectedPoint: Boolean) : PickUpMapUiEvent()
    data class OnlinePayment(val message: String) : PickUpMapUiEvent()
    data class Title(val title: String) : PickUpMapUiEvent()
}
