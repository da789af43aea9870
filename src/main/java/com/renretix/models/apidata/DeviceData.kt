package com.renretix.models.apidata

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The device a login comes from: its id and its description.
 */
data class DeviceData(
    @SerializedName("deviceId") val deviceId: String?,
    @SerializedName("deviceData") val deviceData: String?
) : Serializable
