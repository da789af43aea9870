package com.renretix.baseui.views.carousel

/**
 * A product card of a carousel: the texts the card shows (name, price, old price, discount) and
 * whether it is a promotion.
 */
interface SwimLaneProduct {
    fun promotion(): Boolean
    fun discount(): String
    fun name(): String
    fun oldPrice(): String
    fun price(): String
}
