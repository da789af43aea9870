package com.renretix.home_bdui.di

import com.google.gson.annotations.SerializedName

/** A trade (promotional) component of the home's onboarding feed, as the server sends it. */
data class HomeOnboardingTradeComponentModel(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("deeplink") val deeplink: String? = null
)
