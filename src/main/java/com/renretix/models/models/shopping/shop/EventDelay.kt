/*
 * Holds a type, title and text mapped from JSON, passable between Android components as a
 * Parcelable.
 */
package com.renretix.models.models.shopping.shop

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the code that writes and reads these fields in a Parcel.
 */
@Parcelize
data class EventDelay(
    @SerializedName("type")
    val type: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val text: String
) : Parcelable, Serializable
