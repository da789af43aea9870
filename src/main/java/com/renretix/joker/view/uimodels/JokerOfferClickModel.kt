/*
 * Carries an offer code and its Shop. blockedOffer is false when it is not given.
 */
package com.renretix.joker.view.uimodels

import com.renretix.models.models.shopping.Shop

class JokerOfferClickModel(
    val offerCode: Long,
    val shop: Shop,
    val blockedOffer: Boolean = false
)
