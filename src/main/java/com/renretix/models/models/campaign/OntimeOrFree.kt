package com.renretix.models.models.campaign

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The on-time-or-free campaign of a city: how many shops take part in it (0 when none).
 */
class OntimeOrFree(
    @SerializedName("total")
    val total: Long = 0L
) : Serializable
