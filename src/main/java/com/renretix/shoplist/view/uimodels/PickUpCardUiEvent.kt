package com.renretix.shoplist.view.uimodels

/**
 * What the pick-up card's view model tells the card: its text, and that it was clicked.
 */
sealed class PickUpCardUiEvent {
    data class Text(val text: String) : PickUpCardUiEvent()
    data class Clicked(val model: PickUpCardUiModel) : PickUpCardUiEvent()
}
