/*
 * Read-only benefit record that Gson fills from the listed JSON keys; Serializable lets it be
 * passed whole.
 */
package com.renretix.models.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Benefit(
        @SerializedName("program") val program: String,
        @SerializedName("name") val name: String,
        @SerializedName("benefit") val benefit: String,
        @SerializedName("type") val type: String,
        @SerializedName("value") val value: Int,
        @SerializedName("notes") val notes: String
) : Serializable {
    /**
     * Exact, case-sensitive comparison of program; any other value gives false.
     */
    fun isCLNDiscount(): Boolean {
        return program == "CLUB_LA_NACION"
    }
}
