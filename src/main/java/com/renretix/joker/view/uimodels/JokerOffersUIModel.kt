package com.renretix.joker.view.uimodels

import com.renretix.models.models.joker.JokerOffer

/**
 * The offers row of the joker's list, with the currency their prices are shown in.
 */
data class JokerOffersUIModel(
    val offers: List<JokerOffer>,
    val currency: String
)
