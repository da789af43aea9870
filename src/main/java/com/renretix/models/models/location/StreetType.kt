/*
 * Identifies a street type by its id alone: equals and hashCode ignore name, so two types with
 * equal ids are equal.
 */
package com.renretix.models.models.location

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Parcelize
data class StreetType (val id: Long,
                       val name: String) : Parcelable, Serializable {
    override fun equals(other: Any?): Boolean {
        val streetType = other as? StreetType
        if (streetType != null && streetType.id == this.id) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return name
    }

    fun getFormattedAddress(street: String, corner: String, doorNumber: String) : String{
        // Example: type Av, street Lima, corner 5 and door 12 give "Av Lima # 5 - 12"; trim strips
        // only the outer spaces.
        return "$name $street # $corner - $doorNumber".trim()
    }
}
