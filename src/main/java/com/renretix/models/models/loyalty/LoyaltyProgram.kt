package com.renretix.models.models.loyalty

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A loyalty program (alliance) the user can join: its texts, banners, terms, the documents it
 * accepts, and whether it is shown (status).
 */
@Parcelize
data class LoyaltyProgram(
    val id: String = "",
    val name: String = "",
    val description: String? = null,
    val status: Boolean? = null,
    val type: ProgramType? = null,
    val channel: String? = null,
    val benefitName: String? = null,
    val urlBanner: String? = null,
    val bannerDetail: String? = null,
    val bannerSubscribed: String? = null,
    val urlTAC: String? = null,
    val documents: List<LoyaltyDocument>? = null,
) : Parcelable
