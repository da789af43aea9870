/*
 * Carries a loyalty subscriber's identity document, names and number, which Gson reads from JSON
 * and Android passes between components as a Parcelable.
 */
package com.renretix.models.models.loyalty

import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.empty
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * Only lastName and name are nullable, while every field defaults from String.empty().
 */
@Parcelize
data class ProgramSubscriptionData(
    @SerializedName("document")
    val document: String = String.empty(),
    @SerializedName("document_type")
    val documentType: String = String.empty(),
    @SerializedName("last_name")
    val lastName: String? = String.empty(),
    @SerializedName("name")
    val name: String? = String.empty(),
    @SerializedName("number")
    val number: String = String.empty(),
) : Parcelable
