package com.renretix.tips.services.dtos

import com.google.gson.annotations.SerializedName

/**
 * The tips configuration answer: the configuration counts only while enabled is true.
 */
data class ResponseDTO(
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("configuration")
    val configuration: ConfigurationDTO? = null
)
