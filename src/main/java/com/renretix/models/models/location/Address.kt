/*
 * Models an address that Room stores under its id and Gson maps by the serialized field names.
 * Door number and coordinates sit behind accessors: a null door number reads as empty and an empty
 * coordinate reads as null. The equality methods and the two string forms are built on those
 * accessors. Equality is strict on id, street and door number but lenient on the rest, while
 * isEditedAddress treats any missing value as a change.
 */
package com.renretix.models.models.location

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.empty
import java.io.Serializable

@Entity
class Address : Serializable {

    @PrimaryKey
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("street")
    var street: String? = null

    @SerializedName("doorNumber")
    internal var doorNumber: String? = null

    /**
     * A null door number is returned as an empty string, so equals and hashCode treat null and
     * empty as the same door number.
     */
    fun getDoorNumber(): String = doorNumber ?: String.empty()

    fun setDoorNumber(number: String?) {
        doorNumber = number
    }

    @SerializedName("cityName")
    var cityName: String? = null

    @SerializedName("validated")
    var isValidated: Boolean = false

    @SerializedName("area")
    var area: Area? = null

    @SerializedName("zipCode")
    var zipCode: String? = null

    @SerializedName("latitude")
    internal var latitude: String? = null

    // An empty coordinate is exposed as null
    fun getLatitude(): String? = if ("" == latitude) null else latitude

    fun setLatitude(lat: String?) {
        latitude = lat
    }

    @SerializedName("longitude")
    internal var longitude: String? = null

    fun getLongitude(): String? = if ("" == longitude) null else longitude

    fun setLongitude(lng: String?) {
        longitude = lng
    }

    @SerializedName("corner")
    var corner: String? = null

    @SerializedName("complement")
    var complement: String? = null

    @SerializedName("notes")
    var notes: String? = null

    @SerializedName("alias")
    var alias: String? = null

    @SerializedName("streetType")
    var streetType: StreetType? = null

    @SerializedName("phone")
    var phone: String? = null

    /**
     * Built from the raw fields, so "12.5" and "-3" give "12.5,-3". Null, empty, "0" or "0.0" on
     * either side gives null.
     */
    val point: String?
        get() = if (hasPoint(latitude) && hasPoint(longitude)) {
            "$latitude,$longitude"
        } else null

    var isNew: Boolean = false

    /**
     * Reads the raw fields rather than the getters, so an empty string, "0" or "0.0" on either
     * coordinate means there is no point. A value such as "0.00" still counts as a point.
     */
    fun hasPoint(): Boolean =
        latitude.isNullOrEmpty().not() && latitude != "0.0" && latitude != "0" &&
            longitude.isNullOrEmpty().not() && longitude != "0.0" && longitude != "0"

    private fun hasPoint(point: String?): Boolean {
        return !point.isNullOrEmpty() && point != "0.0" && point != "0"
    }

    /**
     * Id, street and door number must match exactly. Area, zip code and the coordinates break
     * equality only when both sides have a value, so an address without coordinates equals the
     * same address with them.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other !is Address -> false
            id != other.id -> false
            street != other.street -> false
            getDoorNumber() != other.getDoorNumber() -> false
            area != null && other.area != null && area != other.area -> false
            zipCode != null && other.zipCode != null && zipCode != other.zipCode -> false
            getLatitude() != null && other.getLatitude() != null && getLatitude() != other.getLatitude() -> false
            getLongitude() != null && other.getLongitude() != null && getLongitude() != other.getLongitude() -> false
            else -> true
        }
    }

    /**
     * Hashes only the three fields that equals compares strictly, so addresses that are equal
     * through the lenient fields still get the same hash code.
     */
    override fun hashCode(): Int {
        return listOf(id, street, getDoorNumber()).hashCode()
    }

    override fun toString(): String {
        return internalToString(true)
    }

    fun toDoorNumberAddressString(): String {
        return internalToString(false)
    }

    /**
     * Returns true when the other address is null or any compared field differs. A null or empty
     * value on either side counts as a change, so two addresses that both lack a city name still
     * count as edited. Zip code, corner, complement and notes are not compared.
     */
    fun isEditedAddress(otherAddress: Address?): Boolean {
        return if (otherAddress != null &&
            !changed(street, otherAddress.street) &&
            !changed(doorNumber, otherAddress.doorNumber) &&
            !changed(cityName, otherAddress.cityName) &&
            !changed(area?.id, otherAddress.area?.id) &&
            !changed(streetType, otherAddress.streetType) &&
            !changed(isValidated, otherAddress.isValidated) &&
            !pointChanged(otherAddress)
        ) {
            false
        } else {
            true
        }
    }

    /**
     * Reports a change unless both sides have a point and their raw latitude and longitude strings
     * are identical, so "1.0" against "1" counts as a change.
     */
    private fun pointChanged(otherAddress: Address): Boolean {
        return if (hasPoint() && otherAddress.hasPoint()) {
            latitude != otherAddress.latitude || longitude != otherAddress.longitude
        } else {
            true
        }
    }

    /**
     * This overload handles area id, street type and the validated flag. A null on either side
     * counts as changed, even when both are null.
     */
    private fun changed(a: Any?, b: Any?): Boolean {
        return if (a == null || b == null) {
            true
        } else a != b
    }

    // Empty strings count as a change, like missing values
    private fun changed(a: String?, b: String?): Boolean {
        return a.isNullOrEmpty() || b.isNullOrEmpty() || a != b
    }

    /**
     * Without a street, this returns the notes and city name, and a null one prints as "null".
     * Otherwise it joins the non-empty parts with single spaces. With a street type, street
     * "Main", corner "5" and door "10", it gives the type's name followed by "Main # 5 - 10", and
     * the "#" and "-" appear even with no corner. Without a street type, "Main", "10" and
     * complement "Apt 2" give "Main 10 Apt 2", or "Main 10" when completeAddress is false.
     */
    private fun internalToString(completeAddress: Boolean): String {
        return if (street.isNullOrEmpty()) {
            "$notes ($cityName)"
        } else {
            var composed = String.empty()
            val append: (String?) -> Unit = { value ->
                if (!value.isNullOrEmpty()) composed += "$value "
            }
            append(streetType?.name)
            append(street)
            if (streetType != null) {
                append("#")
                append(corner)
                append("-")
            }
            append(doorNumber)
            if (streetType == null && completeAddress) append(complement)
            composed.trim()
        }
    }

    /**
     * Every setter writes into one shared Address, and build returns that same instance, so setter
     * calls made after build still change the built object.
     */
    class Builder {
        private val address = Address()

        fun id(id: Long?): Builder {
            address.id = id
            return this
        }

        fun street(street: String): Builder {
            address.street = street
            return this
        }

        fun doorNumber(doorNumber: String): Builder {
            address.doorNumber = doorNumber
            return this
        }

        fun cityName(cityName: String): Builder {
            address.cityName = cityName
            return this
        }

        fun area(area: Area): Builder {
            address.area = area
            return this
        }

        fun validated(validated: Boolean): Builder {
            address.isValidated = validated
            return this
        }

        fun latitude(latitude: String): Builder {
            address.latitude = latitude
            return this
        }

        fun longitude(longitude: String): Builder {
            address.longitude = longitude
            return this
        }

        fun zipCode(zipCode: String): Builder {
            address.zipCode = zipCode
            return this
        }

        fun notes(notes: String): Builder {
            address.notes = notes
            return this
        }

        fun streetType(streetType: StreetType): Builder {
            address.streetType = streetType
            return this
        }

        fun corner(corner: String): Builder {
            address.corner = corner
            return this
        }

        fun complement(complement: String): Builder {
            address.complement = complement
            return this
        }

        fun alias(alias: String): Builder {
            address.alias = alias
            return this
        }

        fun phone(phone: String): Builder {
            address.phone = phone
            return this
        }

        fun build(): Address {
            return address
        }
    }
}
