package com.renretix.joker.view.uimodels

/**
 * The rows the joker's list shows (offers and the finish card), whether they replace the rows
 * shown, and whether the offers are blocked.
 */
data class JokerListModel(
    val list: List<Any>,
    val update: Boolean,
    val blockedOffer: Boolean
)
