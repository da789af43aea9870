package com.renretix.models.models.loyalty

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A kind of identity document a loyalty program accepts: its name, its code, and show == 1 when the
 * picker offers it.
 */
@Parcelize
data class LoyaltyDocument(
    val documentName: String = "",
    val code: String? = null,
    val show: Int = 0,
) : Parcelable
