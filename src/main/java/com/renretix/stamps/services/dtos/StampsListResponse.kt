package com.renretix.stamps.services.dtos

import com.google.gson.annotations.SerializedName

/**
 * The stamps service's answer: the user's stamp cards.
 */
data class StampsListResponse(
    @SerializedName("data") val stampList: List<Stamp>
)
