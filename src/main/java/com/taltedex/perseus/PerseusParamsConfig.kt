package com.taltedex.perseus

/**
 * The app values sent with every hit.
 */
data class PerseusParamsConfig(
    val adId: String?,
    val packageName: String,
    val appName: String,
    val appVersion: String,
    val adjustId: String,
    val uaId: String,
    val profileName: String,
    val isTestMode: Boolean,
    val countryCode: String,
    val userId: String
)
