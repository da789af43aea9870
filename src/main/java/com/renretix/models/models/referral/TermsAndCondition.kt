package com.renretix.models.models.referral

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * One clause of the referral program's terms and conditions.
 */
@Parcelize
data class TermsAndCondition(
    val title: String? = null,
    val description: String? = null,
) : Parcelable
