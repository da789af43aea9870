/*
 * Advocate payload read by Gson, with its snake_case JSON keys mapped to Kotlin names through
 * SerializedName.
 */
package com.renretix.raf.domain.entities

import com.google.gson.annotations.SerializedName

/**
 * The nullable fields default to null, so callers must handle their absence.
 */
data class Advocate (
    val title: String,
    val description: String,
    @SerializedName("gift_code")
    val giftCode: String? = null,
    @SerializedName("shareable_text")
    val shareableText: String,
    @SerializedName("terms_and_conditions")
    val termsAndConditions: ArrayList<TermsAndConditions>? = null,
    val progress: RafProgress? = null,
    val rules: ArrayList<Rule>? = null
)
