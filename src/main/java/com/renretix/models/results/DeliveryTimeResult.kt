package com.renretix.models.results

import java.io.Serializable

/**
 * How long the cart's delivery takes: the text shown and its range in minutes.
 */
data class DeliveryTimeResult(
    val description: String?,
    val minMinutes: Int,
    val maxMinutes: Int,
) : Serializable
