/*
 * Kinds of action that Gson reads from the names "navigate", "bottomsheet" and "webview";
 * Parcelize lets them be written to a Parcel.
 */
package com.renretix.core.backendframework.entities.dtos

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
enum class ActionType : Parcelable {
    @SerializedName("navigate")
    NAVIGATE,
    @SerializedName("bottomsheet")
    BOTTOM_SHEET,
    @SerializedName("webview")
    WEBVIEW
}
