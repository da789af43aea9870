/*
 * Bundles the finish and offer click callbacks with a blocked-offer flag. Only onClickFinish may
 * be omitted, and it defaults to null.
 */
package com.renretix.joker.view.uimodels

import com.renretix.models.models.joker.JokerOffer

data class JokerInitRendererModel(
    val onClickBackFromFinish: () -> Unit,
    val onClickFinish: (() -> Unit)? = null,
    val onClickOffers: (JokerOffer) -> Unit,
    val blockedOffer: Boolean
)
