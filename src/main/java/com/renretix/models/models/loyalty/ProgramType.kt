/*
 * Lists the two loyalty program kinds, and Gson maps the Spanish JSON strings onto these
 * constants.
 */
package com.renretix.models.models.loyalty

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
enum class ProgramType : Parcelable {
    @SerializedName("Descuentos")
    DISCOUNTS,

    @SerializedName("Beneficios")
    BENEFITS
}
