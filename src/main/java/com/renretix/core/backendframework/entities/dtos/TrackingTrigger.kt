/*
 * Tracking triggers read from uppercase JSON names, with NONE as the fallback value that carries
 * no name mapping.
 */
package com.renretix.core.backendframework.entities.dtos

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
enum class TrackingTrigger : Parcelable {
    @SerializedName("CLICKED")
    CLICKED,
    @SerializedName("SHOWN")
    SHOWN,
    @SerializedName("LOADED")
    LOADED,
    NONE;

    companion object {
        /**
         * Matches the exact enum name, case-sensitively: "SHOWN" gives SHOWN, while "shown" or ""
         * gives NONE.
         */
        fun get(trigger: String): TrackingTrigger {
            return values().find { it.name == trigger } ?: NONE
        }
    }
}
