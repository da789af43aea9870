/*
 * Holds one street address that Gson fills from the JSON keys street, door, lat, lng and area_id.
 * Its text form comes from StreetType when a type is set, and otherwise from name and number.
 */
package com.renretix.models.models.location

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.comma
import com.renretix.models.extensions.isPointNullEmptyZero
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Parcelize
data class Street(var id: String? = null,
                  @SerializedName("street")
                  var name: String? = null,
                  @SerializedName("door")
                  var number: String? = null,
                  @SerializedName("lat")
                  var latitude: String? = null,
                  @SerializedName("lng")
                  var longitude: String? = null,
                  var corner: String? = null,
                  var streetType: StreetType? = null,
                  @SerializedName("area_id")
                  var areaId: Long? = null) : Parcelable, Serializable {

    /**
     * Declared outside the primary constructor, so Parcelize skips these, and the data-class
     * equals, hashCode and copy ignore them.
     */
    var selected: Boolean = false
    var stringToShowIfMultipleStreets: String? = null
    var peruDistrict: String? = null
    var googlePostalCode: String? = null

    val point: String
        get() = "${latitude ?: ""}${String.comma()}${longitude ?: ""}"

    fun hasPoint() = !latitude.isPointNullEmptyZero()
            && !longitude.isPointNullEmptyZero()

    fun isSelected() = selected

    constructor(streetType: StreetType?, name: String?, corner: String?, number: String?) : this(name, number) {
        this.streetType = streetType
        this.corner = corner
    }

    constructor(name: String?, number: String?) : this(null, name, number)

    override fun toString(): String {
        streetType?.let {
            // Once a type is set, a null name, corner or number throws here.
            return it.getFormattedAddress(name!!, corner!!, number!!)
        }
        // Example: name Main with number 12 gives Main 12, while a null or empty number gives
        // Main.
        return if (number.isNullOrEmpty()) name ?: "" else "$name $number"
    }
}
