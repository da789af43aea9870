/*
 * Describes one subscription entry as a label, a value and an order number, parsed by Gson and
 * parcelable.
 */
package com.renretix.models.models.loyalty

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class ProgramSubscriptionItem(
    @SerializedName("display_name") val displayName: String,
    @SerializedName("order") val order: Int,
    @SerializedName("value") val value: String,
) : Parcelable
