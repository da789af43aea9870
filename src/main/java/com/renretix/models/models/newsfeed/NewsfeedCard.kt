/*
 * Pairs a Card with mutable tracking and viewed state, which starts as false or zero.
 */
package com.renretix.models.models.newsfeed

import com.appboy.models.cards.Card

data class NewsfeedCard(var card: Card) {
    var trackingCreative: Boolean = false
    var trackingPosition: Int = 0
    var viewed: Boolean = false
}
