/*
 * Describes a named area with its server coordinates, plus a selection flag and a separately
 * chosen coordinate pair. point and hasPoint use the chosen pair, while hasLatLng uses the server
 * pair.
 */
package com.renretix.models.models.location

import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.comma
import com.renretix.models.extensions.isPointNullEmptyZero
import com.renretix.models.extensions.normalizerFormatter
import java.io.Serializable

class Area : Serializable {

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("name")
    var name: String? = null

    var background: String? = null

    @SerializedName("latitude")
    var latitude: String? = null

    @SerializedName("longitude")
    var longitude: String? = null

    var selected: Boolean = false

    val isSelected: Boolean
        get() = selected

    var selectedLatitude: String? = null

    var selectedLongitude: String? = null

    /**
     * A missing selected value prints as empty, so a latitude of "4.6" with no longitude gives
     * "4.6" followed by the String.comma() separator.
     */
    val point: String
        get() = "${selectedLatitude ?: ""}${String.comma()}${selectedLongitude ?: ""}"

    fun hasPoint(): Boolean =
            selectedLatitude.isPointNullEmptyZero().not() &&
                    selectedLongitude.isPointNullEmptyZero().not()

    fun hasLatLng(): Boolean = latitude.isPointNullEmptyZero().not() && longitude.isPointNullEmptyZero().not()

    /**
     * Lowercases the name, runs it through normalizerFormatter and uppercases the first character.
     * The formatted name must be non-empty for substring(0, 1).
     */
    val indexLetter: String
        get() {
            return (name ?: "").lowercase().normalizerFormatter().substring(0, 1).uppercase()
        }

    /**
     * Ids must match. Names are compared case-sensitively, and only when both are non-null, so
     * hashing on the id alone stays consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Area) {
            if (other.id != id) return false
            val otherName = other.name
            if (otherName != null) {
                val myName = this.name
                if (myName != null) {
                    if (!otherName.equals(myName, false)) {
                        return false
                    }
                }
            }

            return true
        }

        return false
    }

    override fun hashCode(): Int = id?.hashCode() ?: 0

    override fun toString(): String = name ?: ""
}
