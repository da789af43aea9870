package com.renretix.checkout.services.dtos

import com.google.gson.annotations.SerializedName
import com.renretix.BuildConfig

/**
 * The app the user accepts the terms and conditions in.
 */
data class AppInformation(
    @SerializedName("version")
    var version: String = BuildConfig.VERSION_NAME,
    @SerializedName("version_code")
    var versionCode: Int = BuildConfig.VERSION_CODE
)
