package com.renretix.models.models.joker

import com.renretix.models.models.shopping.Shop
import java.io.Serializable

/**
 * One shop's joker offer, by its code.
 */
data class JokerOffer(
    val code: Long = 0L,
    val shop: Shop
) : Serializable
