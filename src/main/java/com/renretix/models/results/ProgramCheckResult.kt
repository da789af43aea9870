package com.renretix.models.results

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.renretix.models.models.loyalty.ProgramSubscriptionItem
import kotlinx.android.parcel.Parcelize

/**
 * The answer to a document check for a loyalty program: the subscription form the program would
 * keep (its rows, each a display name and a value), shown to the user to confirm.
 */
@Parcelize
data class ProgramCheckResult(
    @SerializedName("form") val form: List<ProgramSubscriptionItem>? = null,
) : Parcelable
