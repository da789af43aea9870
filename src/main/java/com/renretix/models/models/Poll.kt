package com.renretix.models.models

import java.io.Serializable

/**
 * An option of the exit poll asked after an order is confirmed: its id and the text shown.
 */
data class Poll(
    val id: Long? = null,
    val description: String? = null
) : Serializable
