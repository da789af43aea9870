package com.renretix.checkout.services.dtos

import android.os.Build
import com.google.gson.annotations.SerializedName

/**
 * The device the user accepts the terms and conditions on.
 */
data class DeviceInformation(
    @SerializedName("brand")
    var brand: String = Build.MANUFACTURER.orEmpty(),
    @SerializedName("model")
    var model: String = Build.MODEL.orEmpty(),
    @SerializedName("os")
    var os: String = "android",
    @SerializedName("os_version")
    var osVersion: String = Build.VERSION.RELEASE.orEmpty()
)
